/*
 * Manages views layered over a PhotoEditorView. Each add wraps the view in a padded FrameLayout
 * whose first child is the view and whose second is a red close mark, centres the frame in the
 * parent and records it in addedViews. The select method lets at most one frame show its border
 * and close mark; touching a frame selects it, and its MultiTouchListener moves it by translation,
 * scales it by pinch where allowed and forwards double taps and the start and end of each touch to
 * the listener. saveImage renders the parent on the calling thread, writes the file on a worker
 * thread and reports back through mainHandler.
 */
package ja.burhanrashid52.photoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldano.postermaker.bean.EditInfo;
import com.seldano.postermaker.date.DateEight;
import com.seldano.postermaker.date.DateFive;
import com.seldano.postermaker.date.DateFour;
import com.seldano.postermaker.date.DateImp;
import com.seldano.postermaker.date.DateNine;
import com.seldano.postermaker.date.DateOne;
import com.seldano.postermaker.date.DateSeven;
import com.seldano.postermaker.date.DateSix;
import com.seldano.postermaker.date.DateTen;
import com.seldano.postermaker.date.DateThree;
import com.seldano.postermaker.date.DateTwo;
import com.seldano.postermaker.view.TextStickerView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds images, text stickers and date templates over a PhotoEditorView and saves the result.
 * Each added view sits in a frame that can be dragged (and pinched, for images, and for text when
 * pinch scaling is on); touching it shows a close mark that removes it. A double tap on a text
 * sticker or a date is passed to the listener.
 */
public class PhotoEditor {

    private final Context context;
    private final PhotoEditorView parentView;
    /**
     * When false, text frames get no scale detector while images and dates still do.
     */
    private final boolean isTextPinchZoomable;
    /**
     * Holds the frames, not the inner views; select, the close mark and saveImage all work on this
     * list, and its size is the count reported to the listener.
     */
    private final List<View> addedViews = new ArrayList<>();
    /**
     * Carries saveImage results and failures back to the main thread, where the views may be
     * changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; every call site checks it before use.
     */
    private OnPhotoEditorListener mOnPhotoEditorListener;

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.isTextPinchZoomable = builder.isTextPinchZoomable;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }

    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(desiredImage);
        // An image gets no date, so a double tap on it reaches no callback.
        addViewToParent(imageView, ViewType.IMAGE, null);
    }

    public void addTextSticker(TextStickerView textStickerView) {
        addViewToParent(textStickerView, ViewType.TEXT, null);
    }

    /**
     * Adds date template n, 1 to 10 for DateOne to DateTen, showing today. The context given to
     * the Builder must be an Activity.
     */
    public void addDate(int n) {
        Activity activity = (Activity) context;
        DateImp date;
        switch (n) {
            case 1: date = new DateOne(activity); break;
            case 2: date = new DateTwo(activity); break;
            case 3: date = new DateThree(activity); break;
            case 4: date = new DateFour(activity); break;
            case 5: date = new DateFive(activity); break;
            case 6: date = new DateSix(activity); break;
            case 7: date = new DateSeven(activity); break;
            case 8: date = new DateEight(activity); break;
            case 9: date = new DateNine(activity); break;
            case 10: date = new DateTen(activity); break;
            // Any n outside 1 to 10 adds nothing and makes no listener call.
            default: return;
        }
        // The date object goes along so a double tap can hand it back through onDateDoubleTap.
        addViewToParent(date.getDateView(), ViewType.DATE, date);
    }

    private void addViewToParent(View view, final ViewType viewType, final DateImp date) {
        final FrameLayout frame = new FrameLayout(context);
        // At density 2.0 this is 24 pixels on each side, room around the view for the border and
        // the corner close mark.
        int pad = dp(12);
        frame.setPadding(pad, pad, pad, pad);
        // Added first so it is child 0; select relies on the close mark being child 1.
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.RED);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the frame from both the parent and the list before reporting, so
                // removing one of three views reports 2.
                parentView.removeView(frame);
                addedViews.remove(frame);
                if (mOnPhotoEditorListener != null) {
                    mOnPhotoEditorListener.onRemoveViewListener(addedViews.size());
                }
            }
        });
        frame.addView(close, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));

        // Images and dates always scale; text scales only when the builder allowed pinching text.
        boolean scalable = viewType != ViewType.TEXT || isTextPinchZoomable;
        frame.setOnTouchListener(new MultiTouchListener(frame, view, viewType, date, scalable));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every frame starts centred; dragging shifts it by translation, so this rule stays in
        // force.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(frame, params);
        // Listed before select runs, so the new frame gets its border and close mark while every
        // other frame loses its own.
        addedViews.add(frame);
        select(frame);
        if (mOnPhotoEditorListener != null) {
            // The count includes the new frame, so the first view added reports 1.
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
        }
    }

    /**
     * Shows the border and close mark on the given frame only; null hides them all.
     */
    private void select(View selected) {
        for (View v : addedViews) {
            FrameLayout frame = (FrameLayout) v;
            boolean on = frame == selected;
            GradientDrawable border = null;
            if (on) {
                border = new GradientDrawable();
                border.setStroke(dp(1), Color.WHITE);
            }
            // A null background removes the border from unselected frames.
            frame.setBackground(border);
            frame.getChildAt(1).setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 1.5 is 30
        // pixels, and 1 dp at 2.625 is 3.125, giving 3.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws the editor, with everything added, into a JPEG at imagePath. The file is written off
     * the main thread; on success the added views are removed. The listener is called on the
     * main thread.
     */
    public void saveImage(final String imagePath, final OnSaveListener onSaveListener) {
        // Hides every border and close mark first so they are not drawn into the picture.
        select(null);
        final Bitmap bitmap;
        try {
            // Throws IllegalArgumentException when the editor has zero width or height, as before
            // its first layout.
            bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (final IllegalArgumentException e) {
            // Even this early failure is posted, so onFailure runs later on the main thread rather
            // than inside saveImage.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSaveListener.onFailure(e);
                }
            });
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no transparency, so uncovered parts come out white rather than black.
        canvas.drawColor(Color.WHITE);
        // The drawing happens here on the calling thread; only compressing and writing the
        // finished bitmap move to the worker thread.
        parentView.draw(canvas);
        // A copy taken now, so views added while the file is written are not removed afterwards.
        final List<View> drawn = new ArrayList<>(addedViews);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    // Quality 100 keeps JPEG loss lowest; FileOutputStream creates or truncates
                    // the file at imagePath.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The drawn views are in the saved picture now, so they leave the editor.
                            for (View view : drawn) {
                                parentView.removeView(view);
                            }
                            // Dropping them from the list keeps later selections, saves and
                            // reported counts from including them.
                            addedViews.removeAll(drawn);
                            onSaveListener.onSuccess(imagePath);
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, including opening the path, is reported once on the main
                    // thread, and the views stay in the editor.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSaveListener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Result of saveImage, delivered on the main thread.
     */
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    /**
     * Drags the frame of an added view, scales it with two fingers when allowed, and passes a
     * double tap on a text sticker or a date to the listener.
     */
    private class MultiTouchListener implements View.OnTouchListener {
        private final View frame;
        private final ViewType viewType;
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleDetector;
        /**
         * Raw screen coordinates of the last handled event; raw values are used because getX and
         * getY are relative to the frame, which moves under the finger with each translation.
         */
        private float lastX;
        private float lastY;
        /**
         * Set when a second finger goes down or up, so the next single-finger move only records
         * its position instead of jumping by the distance between fingers.
         */
        private boolean resetDrag;

        MultiTouchListener(final View frame, final View view, final ViewType viewType, final DateImp date,
                           boolean scalable) {
            this.frame = frame;
            this.viewType = viewType;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (mOnPhotoEditorListener == null) {
                        return true;
                    }
                    // A date takes precedence; otherwise only a text sticker answers, with its
                    // text and colour, while a double tap on an image is consumed with no
                    // callback.
                    if (date != null) {
                        mOnPhotoEditorListener.onDateDoubleTap(frame, date);
                    } else if (view instanceof TextStickerView) {
                        TextStickerView sticker = (TextStickerView) view;
                        // The frame, not the sticker itself, is passed as the root view.
                        mOnPhotoEditorListener.onEditTextChangeListener(frame,
                                new EditInfo(sticker.getText(), sticker.getTextColor()));
                    }
                    return true;
                }
            });
            scaleDetector = !scalable ? null : new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Multiplies the current scale by the gesture's step and clamps it to
                            // 0.5 to 10: at 8 with a step of 1.5 the product 12 becomes 10. Both
                            // axes take the same value, so the frame keeps its proportions.
                            float scale = Math.max(0.5f, Math.min(10f, frame.getScaleX() * detector.getScaleFactor()));
                            frame.setScaleX(scale);
                            frame.setScaleY(scale);
                            return true;
                        }
                    });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both detectors see every event before the drag logic, so double taps and pinches
            // work alongside dragging.
            gestureDetector.onTouchEvent(event);
            if (scaleDetector != null) {
                scaleDetector.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    resetDrag = false;
                    // Keeps a scrolling parent from taking the drag over.
                    frame.getParent().requestDisallowInterceptTouchEvent(true);
                    select(frame);
                    // Raises the touched frame above its siblings so it draws on top, on screen
                    // and in a saved picture.
                    frame.bringToFront();
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStartViewChangeListener(viewType);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    // The finger left to drag may be another one, so the next move starts afresh.
                    resetDrag = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While two fingers are down only the pinch acts, so the frame does not also
                    // drag.
                    if (event.getPointerCount() > 1) {
                        break;
                    }
                    if (!resetDrag) {
                        // Adds the finger's raw movement since the last event: moving from x 100
                        // to 130 shifts the frame 30 pixels right.
                        frame.setTranslationX(frame.getTranslationX() + event.getRawX() - lastX);
                        frame.setTranslationY(frame.getTranslationY() + event.getRawY() - lastY);
                    }
                    resetDrag = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                // Up or cancel only ends the change for the listener; position and scale stay as
                // they are.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mOnPhotoEditorListener != null) {
                        mOnPhotoEditorListener.onStopViewChangeListener(viewType);
                    }
                    break;
            }
            // Returning true for every event keeps the whole gesture, from down to up, coming to
            // this listener.
            return true;
        }
    }

    /**
     * Builds a PhotoEditor over a PhotoEditorView.
     */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        /**
         * Text is pinch-scalable unless setPinchTextScalable(false) is called before build.
         */
        private boolean isTextPinchZoomable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean textPinchZoomable) {
            this.isTextPinchZoomable = textPinchZoomable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
