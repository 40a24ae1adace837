// Stand-in for TakePhoto's TakePhotoFragmentActivity (com.jph.takephoto.app), which no registry
// serves.
package com.jph.takephoto.app;

import androidx.fragment.app.FragmentActivity;

import com.jph.takephoto.model.TResult;

/**
 * A FragmentActivity with the three hooks a photo take ends in. The base hooks do nothing;
 * subclasses override them.
 */
public class TakePhotoFragmentActivity extends FragmentActivity {

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
