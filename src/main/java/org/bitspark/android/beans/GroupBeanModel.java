package org.bitspark.android.beans;

import java.util.List;

/** A category of the backend's group list, with its groups. */
public class GroupBeanModel {
    public int group_id;
    public String name;
    public List<ChannelBean.TagsBean> items;
}
