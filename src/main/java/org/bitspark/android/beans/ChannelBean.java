/*
 * Holds one channel as parsed from the backend's JSON, with nested beans for its name, logo
 * images, sources and group tags. Every class here is Serializable, so channel lists can be kept
 * in the disk cache, as the favourites queue is when Spark restores it.
 */
package org.bitspark.android.beans;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {
    /**
     * Collected as a string into ChannelRepository.favoriteIds for each favourite.
     */
    public int chid;
    public NameBean name;
    public String search;
    public String description;
    public LogoBean logo;
    /**
     * Each source becomes one row in the episode list.
     */
    public List<SourcesBean> sources;

    public int getChid() {
        return chid;
    }

    public NameBean getName() {
        return name;
    }

    public String getSearch() {
        return search;
    }

    public String getDescription() {
        return description;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    public static class NameBean implements Serializable {
        public String init;

        public String getInit() {
            return init;
        }
    }

    public static class LogoBean implements Serializable {
        public ImageBean image;

        public ImageBean getImage() {
            return image;
        }
    }

    public static class ImageBean implements Serializable {
        public String small;
        public String big;

        public String getSmall() {
            return small;
        }

        public String getBig() {
            return big;
        }
    }

    /** One source (episode) of a channel. */
    public static class SourcesBean implements Serializable {
        public String name;
    }

    /** A group of channels, as the backend's group list names it. */
    public static class TagsBean implements Serializable {
        /**
         * Compared by ChannelRepository.findTag, which returns the first tag with a matching id.
         */
        public int id;
        public NameBean name;
        public String url;
        public boolean restrictedAccess;

        public int getId() {
            return id;
        }

        public NameBean getName() {
            return name;
        }

        public boolean isRestrictedAccess() {
            return restrictedAccess;
        }
    }
}
