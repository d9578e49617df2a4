/*
 * Keeps static state built from the backend's responses. Spark sets groupModels and popular, then
 * reload rebuilds categories and groups from them. categories always begins with a combined
 * Popular & Favorites entry (id -1, no items), followed by the backend's categories. reload fills
 * groups with just two groups, Popular (-10) and Favorites (-5). refreshFavorites keeps
 * favoriteIds and the Favorites group in step with the stored favourites.
 */
package repository;

import android.util.SparseArray;

import com.p2server.phx5.lite.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;
import org.bitspark.android.beans.GroupBeanModel;

/** What the backend sent, arranged for the menus. */
public class ChannelRepository {
    public static List<GroupBeanModel> groupModels;
    public static List<ChannelBean> popular = new ArrayList<>();
    public static List<GroupBeanModel> categories = new ArrayList<>();
    public static SparseArray<Group> groups = new SparseArray<>();
    public static Set<String> favoriteIds;

    /** Rebuilds categories and groups from what was loaded. */
    public static void reload() {
        SpkApplication app = SpkApplication.getInstance();
        List<GroupBeanModel> list = new ArrayList<>();
        GroupBeanModel first = new GroupBeanModel();
        first.group_id = -1;
        first.name = app.getString(R.string.Popular) + " & " + app.getString(R.string.Favorites);
        first.items = new ArrayList<>();
        list.add(first);
        // With no groups response yet, categories holds only the combined first entry.
        if (groupModels != null) list.addAll(groupModels);
        categories = list;

        SparseArray<Group> data = new SparseArray<>();
        // SparseArray keeps its keys sorted, so GroupAdapter lists Popular (-10) before Favorites
        // (-5).
        data.put(-10, group(-10, app.getString(R.string.Popular), popular));
        data.put(-5, group(-5, app.getString(R.string.Favorites), null));
        groups = data;
        // Must come after groups is replaced, so that the new Favorites group gets its channels.
        refreshFavorites();
    }

    public static Group group(int id, String name, List<ChannelBean> channels) {
        Group group = new Group();
        group.id = id;
        group.name = name;
        group.channels = channels;
        return group;
    }

    /** Rebuilds favoriteIds and the Favorites group from the favourites. */
    public static void refreshFavorites() {
        Set<String> ids = new HashSet<>();
        // Ids are kept as strings; for example, chid 42 becomes "42".
        for (ChannelBean channel : FavoriteStore.channels) ids.add("" + channel.getChid());
        favoriteIds = ids;
        Group favorites = groups.get(-5);
        // Skipped before reload has run, because groups then has no key -5.
        if (favorites != null) favorites.channels = Spark.favorites.getAll();
    }

    public static ChannelBean.TagsBean findTag(int id) {
        // Returns null before the groups response is parsed or when no tag has the id.
        if (groupModels == null) return null;
        for (GroupBeanModel model : groupModels) {
            for (ChannelBean.TagsBean tag : model.items) {
                if (tag.getId() == id) return tag;
            }
        }
        return null;
    }
}
