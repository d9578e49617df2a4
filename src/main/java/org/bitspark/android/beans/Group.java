/*
 * A channel group for the group row; its channels list may be null.
 */
package org.bitspark.android.beans;

import java.util.List;

public class Group {
    public String name;
    public int id;
    public String url;
    public boolean restrictedAccess;
    public List<ChannelBean> channels;
}
