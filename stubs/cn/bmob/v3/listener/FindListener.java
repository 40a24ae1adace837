// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which cannot be had here.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Receives the answer of a backend call on the main thread; e is null on success. The type
 * argument names the bean class the answer is read into.
 */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
