// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): the answer to a save, the new objectId or an error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T objectId, BmobException e);
}
