// Stand-in for the Bmob SDK (see cn.bmob.v3.Bmob): the answer to a query, rows or an error.
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
