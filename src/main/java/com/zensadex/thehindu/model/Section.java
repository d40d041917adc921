/*
 * Gson parses the whole section list into this tree: data holds the home screen setup and the
 * top-level sections. Home names one banner section, the widget sections and the personalized
 * sections, plus an optional static page. A SectionEntity can nest subSections of its own type, so
 * the depth of the menu follows the JSON. Almost everything is read-only after parsing; the
 * exceptions are SectionEntity's overridePriority and the public static page fields, which other
 * code can change.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * The section list response (sectionList_v4.php); the field names are the JSON keys.
 */
public class Section {

    /**
     * Null when the response has no data key. Every getter below likewise returns null for an
     * absent key or list.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The nested classes are static, so Gson can instantiate them without an enclosing object.
     */
    public static class DataEntity {

        private HomeEntity home;
        /**
         * Holds the top-level sections in the order the JSON lists them. Sorting them uses
         * compareTo below.
         */
        private List<SectionEntity> section;

        public HomeEntity getHome() {
            return home;
        }

        public List<SectionEntity> getSection() {
            return section;
        }

        /**
         * A static web page shown inside a list: its url, the section its click opens (0 for none),
         * whether it is shown and at which position.
         */
        public static class StaticPageUrlEntity {

            private String url;
            private int sectionId;
            /**
             * These two fields are public, unlike url and sectionId, so other code can read and
             * set them directly. Gson fills public and private fields alike.
             */
            public boolean isEnabled;
            public int position;

            /**
             * The url and the section id joined by "00#00", as the lists split it again.
             */
            public String getUrlAndSectionId() {
                // With url "p" and sectionId 12 this returns "p00#0012", which splits on "00#00"
                // back into "p" and "12". A sectionId of 0 gives "p00#000".
                return url + "00#00" + sectionId;
            }
        }

        public static class HomeEntity {

            private BannerEntity banner;
            /**
             * Null when the home JSON has no static page.
             */
            public StaticPageUrlEntity staticPageUrl;
            /**
             * homePriority and overridePriority arrive as the server gives them; nothing in this
             * class orders the widget or personalize lists.
             */
            private List<WidgetEntity> widget;
            private List<PersonalizeEntity> personalize;

            public BannerEntity getBanner() {
                return banner;
            }

            public List<WidgetEntity> getWidget() {
                return widget;
            }

            public List<PersonalizeEntity> getPersonalize() {
                return personalize;
            }

            /**
             * The section whose articles are the home banner.
             */
            public static class BannerEntity {

                private int secId;
                private String type;

                public int getSecId() {
                    return secId;
                }

                public String getType() {
                    return type;
                }
            }

            public static class WidgetEntity {

                private int secId;
                private int parentSecId;
                private int homePriority;
                private int overridePriority;
                private String secName;
                private String type;

                public int getSecId() {
                    return secId;
                }

                public int getParentSecId() {
                    return parentSecId;
                }

                public int getHomePriority() {
                    return homePriority;
                }

                public int getOverridePriority() {
                    return overridePriority;
                }

                public String getSecName() {
                    return secName;
                }

                public String getType() {
                    return type;
                }
            }

            public static class PersonalizeEntity {

                private int secId;
                private int homePriority;
                private int overridePriority;
                private String secName;
                private String type;

                public int getSecId() {
                    return secId;
                }

                public int getHomePriority() {
                    return homePriority;
                }

                public int getOverridePriority() {
                    return overridePriority;
                }

                public String getSecName() {
                    return secName;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * A section of the list. Sorting orders by overridePriority, smallest first.
         */
        public static class SectionEntity implements Comparable<SectionEntity> {

            private int secId;
            private String secName;
            private String type;
            private int parentId;
            private int priority;
            private int overridePriority;
            private boolean show_on_burger;
            private boolean show_on_explore;
            private String image;
            /**
             * Children use this same class, so a subsection can have subSections of its own. Null
             * when the key is missing.
             */
            private List<SectionEntity> subSections;
            private String link;
            private int customScreen;
            private int customScreenPri;
            private boolean custom;
            private String webLink;
            /**
             * Public like HomeEntity's. The constructor below does not set it, so it stays null
             * until Gson or other code fills it.
             */
            public StaticPageUrlEntity staticPageUrl;

            /**
             * Builds a section in code with every field except staticPageUrl. With no no-argument
             * constructor present, Gson creates instances without calling this one.
             */
            public SectionEntity(int secId, String secName, String type, int parentId, int priority,
                    int overridePriority, boolean show_on_burger, boolean show_on_explore, String image,
                    List<SectionEntity> subSections, String link, int customScreen, int customScreenPri,
                    boolean custom, String webLink) {
                this.secId = secId;
                this.secName = secName;
                this.type = type;
                this.parentId = parentId;
                this.priority = priority;
                this.overridePriority = overridePriority;
                this.show_on_burger = show_on_burger;
                this.show_on_explore = show_on_explore;
                this.image = image;
                this.subSections = subSections;
                this.link = link;
                this.customScreen = customScreen;
                this.customScreenPri = customScreenPri;
                this.custom = custom;
                this.webLink = webLink;
            }

            @Override
            public int compareTo(SectionEntity other) {
                // Returns the difference of the two overridePriority values. For example, 2
                // against 7 gives -5, so the section with 2 sorts first. Equal values give 0, and
                // a stable sort such as Collections.sort keeps such sections in their input order.
                return overridePriority - other.overridePriority;
            }

            public int getSecId() {
                return secId;
            }

            public String getSecName() {
                return secName;
            }

            public String getType() {
                return type;
            }

            public int getParentId() {
                return parentId;
            }

            public int getPriority() {
                return priority;
            }

            public int getOverridePriority() {
                return overridePriority;
            }

            /**
             * The only setter, so the order can be changed after parsing and before sorting.
             */
            public void setOverridePriority(int overridePriority) {
                this.overridePriority = overridePriority;
            }

            public boolean isShow_on_burger() {
                return show_on_burger;
            }

            public boolean isShow_on_explore() {
                return show_on_explore;
            }

            public String getImage() {
                return image;
            }

            public List<SectionEntity> getSubSections() {
                return subSections;
            }

            public String getLink() {
                return link;
            }

            public int getCustomScreen() {
                return customScreen;
            }

            public int getCustomScreenPri() {
                return customScreenPri;
            }

            public boolean isCustom() {
                return custom;
            }

            public String getWebLink() {
                return webLink;
            }
        }
    }
}
