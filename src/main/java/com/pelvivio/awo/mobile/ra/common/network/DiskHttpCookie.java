/*
 * Lets a java.net.HttpCookie be stored through Java serialization by writing its attributes by
 * hand. writeObject streams the wrapped cookie's fields one by one, readObject rebuilds them into
 * a second cookie, and getCookie returns that rebuilt cookie when one exists, else the wrapped
 * one.
 */
package com.pelvivio.awo.mobile.ra.common.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * Cookie委托类，用于持久化
 */

public class DiskHttpCookie implements Serializable {
    private static final long serialVersionUID = -6370968478600008500L;

    /**
     * Both cookie fields are transient, so default serialization skips them; on a deserialized
     * instance mCookie stays null and only mClientCookie is set.
     */
    private final transient HttpCookie mCookie;
    private transient HttpCookie mClientCookie;

    public DiskHttpCookie(HttpCookie cookie) {
        mCookie = cookie;
    }

    /**
     * Reads values in exactly the order and types writeObject wrote them; a change to one method
     * must be mirrored in the other, or previously stored data will no longer load.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        mClientCookie = new HttpCookie(name, value);
        mClientCookie.setComment((String) in.readObject());
        mClientCookie.setCommentURL((String) in.readObject());
        mClientCookie.setDomain((String) in.readObject());
        mClientCookie.setMaxAge(in.readLong());
        mClientCookie.setPath((String) in.readObject());
        mClientCookie.setPortlist((String) in.readObject());
        mClientCookie.setSecure(in.readBoolean());
        mClientCookie.setDiscard(in.readBoolean());
        mClientCookie.setVersion(in.readInt());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(mCookie.getName());
        out.writeObject(mCookie.getValue());
        out.writeObject(mCookie.getComment());
        out.writeObject(mCookie.getCommentURL());
        out.writeObject(mCookie.getDomain());
        out.writeLong(mCookie.getMaxAge());
        out.writeObject(mCookie.getPath());
        out.writeObject(mCookie.getPortlist());
        out.writeBoolean(mCookie.getSecure());
        out.writeBoolean(mCookie.getDiscard());
        out.writeInt(mCookie.getVersion());
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = mCookie;
        if (mClientCookie != null) {
            bestCookie = mClientCookie;
        }
        return bestCookie;
    }
}
