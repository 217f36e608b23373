// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): the answer to an update, null or an error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
