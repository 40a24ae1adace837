package com.seldano.postermaker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.seldano.postermaker.R;

/**
 * Base for screens with the shared title bar: sets the layout, binds the subclass's views, fills
 * the title bar from the subclass's answers and then calls initView().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    private ImageButton backBtn;
    private TextView titleView;
    private ImageButton rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        context = this;
        // The subclasses' bindings hold only their own fields, so the title bar is looked up here.
        backBtn = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        rightButton = findViewById(R.id.right_btn);
        titleView.setText(getBarTitle());
        backBtn.setVisibility(isback() ? View.VISIBLE : View.GONE);
        backBtn.setOnClickListener(this);
        rightButton.setVisibility(isRight() ? View.VISIBLE : View.GONE);
        if (getDrawableId() != 0) {
            rightButton.setImageResource(getDrawableId());
        }
        rightButton.setOnClickListener(this);
        initView();
    }

    public abstract int getLayout();

    public abstract String getBarTitle();

    public abstract boolean isback();

    public abstract boolean isRight();

    /**
     * Image of the right title-bar button; 0 keeps the title bar's own image.
     */
    public abstract int getDrawableId();

    public abstract boolean isProgress();

    public abstract void initView();

    /**
     * Handles the title bar's back button; subclasses call super first and handle their own ids.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * Shows a short toast with a title and a text at the top of the screen.
     */
    public void topToast(String title, String text) {
        Toast toast = Toast.makeText(this, title + "：" + text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
}
