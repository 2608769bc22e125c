/*
 * Defines plain message payload holders that share one integer type field. Each nested payload
 * class copies its constructor arguments into public fields and replaces any string that
 * TextUtils.isEmpty flags with "". Each constructor ends by calling setType with its own fixed
 * code: 1 for text, 2 for audio, 3 for image, 4 for file and 5 for card. CardMsg also nests
 * CardItem and CardTags arrays, which start as zero-length arrays so that a null argument leaves
 * an empty array rather than null.
 */
package com.kwai.imsdk.msg;

import com.velbeno.utility.TextUtils;

/**
 * Base of simple typed message payloads; each subclass sets its own type code.
 */
public class TypedMsgBase {
    /**
     * Kind code that tells the payload classes apart; it stays 0 for a bare TypedMsgBase because
     * only the nested constructors assign it.
     */
    public int type;

    /**
     * Plain setter with no range check; the nested classes pass the codes 1 through 5.
     */
    public void setType(int type) {
        this.type = type;
    }

    public static class TextMsg2 extends TypedMsgBase {

        public String text;
        public int style;
        public int length;
        public long time;

        public TextMsg2(String text, int style, int length, long time) {
            // A text that TextUtils.isEmpty flags is stored as "", so getText returns "" instead
            // of that argument; the numeric fields are copied with no range check.
            this.text = TextUtils.isEmpty(text) ? "" : text;
            this.style = style;
            this.length = length;
            this.time = time;
            // The type is set last, after every field is filled; text payloads use code 1.
            setType(1);
        }

        public String getText() {
            return text;
        }

        public int getStyle() {
            return style;
        }

        public int getLength() {
            return length;
        }

        public long getTime() {
            return time;
        }

    }

    public static class AudioMsg2 extends TypedMsgBase {

        public String path;
        public int size;
        public String url;
        public long duration;

        public AudioMsg2(String path, int size, String url, long duration) {
            // Path and url get the same empty-to-"" substitution, so an audio payload given only a
            // url still reports path as "".
            this.path = TextUtils.isEmpty(path) ? "" : path;
            this.size = size;
            this.url = TextUtils.isEmpty(url) ? "" : url;
            this.duration = duration;
            // Audio payloads use code 2.
            setType(2);
        }

        public String getPath() {
            return path;
        }

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public long getDuration() {
            return duration;
        }

    }

    public static class ImageMsg2 extends TypedMsgBase {

        public String path;
        public int width;
        public int height;
        /**
         * Image duration is an int, unlike AudioMsg2's long duration, so values past
         * Integer.MAX_VALUE cannot be passed here.
         */
        public int duration;
        public String url;
        public String thumbUrl;
        public long size;

        public ImageMsg2(String path, int width, int height, int duration, String url, String thumbUrl, long size) {
            this.path = TextUtils.isEmpty(path) ? "" : path;
            this.width = width;
            this.height = height;
            this.duration = duration;
            this.url = TextUtils.isEmpty(url) ? "" : url;
            // All three strings are substituted independently, so a missing thumbnail becomes ""
            // while url keeps its value.
            this.thumbUrl = TextUtils.isEmpty(thumbUrl) ? "" : thumbUrl;
            this.size = size;
            // Image payloads use code 3.
            setType(3);
        }

        public String getPath() {
            return path;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public long getSize() {
            return size;
        }

        public int getDuration() {
            return duration;
        }

    }

    public static class FileMsg2 extends TypedMsgBase {

        public String name;
        public String path;
        public String url;
        public String md5;
        public long size;

        public FileMsg2(String name, String path, String url, String md5, long size) {
            this.name = TextUtils.isEmpty(name) ? "" : name;
            this.path = TextUtils.isEmpty(path) ? "" : path;
            this.url = TextUtils.isEmpty(url) ? "" : url;
            // The md5 text is stored as given, with no format or length check.
            this.md5 = TextUtils.isEmpty(md5) ? "" : md5;
            this.size = size;
            // File payloads use code 4.
            setType(4);
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public long getSize() {
            return size;
        }

    }

    public static class CardMsg extends TypedMsgBase {

        public String title;
        public String subtitle;
        public String link;
        public int count;
        /**
         * Starts as a zero-length array, so a null items argument leaves this field empty rather
         * than null.
         */
        public CardItem[] items = new CardItem[0];
        public int kind;
        public int style;
        public CardTags[] groups = new CardTags[0];

        public CardMsg(String title, String subtitle, String link, int count, CardItem[] items, int kind, int style, CardTags[] groups) {
            this.title = TextUtils.isEmpty(title) ? "" : title;
            this.subtitle = TextUtils.isEmpty(subtitle) ? "" : subtitle;
            this.link = TextUtils.isEmpty(link) ? "" : link;
            this.count = count;
            // A non-null array is stored by reference, not copied, so later changes to the
            // caller's array show through getItems.
            if (items != null) {
                this.items = items;
            }
            this.kind = kind;
            this.style = style;
            // Same rule as items: null keeps the empty default, and any other array is shared with
            // the caller.
            if (groups != null) {
                this.groups = groups;
            }
            // Card payloads use code 5.
            setType(5);
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLink() {
            return link;
        }

        public int getCount() {
            return count;
        }

        public CardItem[] getItems() {
            return items;
        }

        public int getKind() {
            return kind;
        }

        public int getStyle() {
            return style;
        }

        public CardTags[] getGroups() {
            return groups;
        }

        public static class CardTags {
            public String category;
            /**
             * Defaults to a zero-length array, so getTags never returns null unless the public
             * field is reassigned.
             */
            public String[] tags = new String[0];

            public CardTags(String category, String[] tags) {
                this.category = TextUtils.isEmpty(category) ? "" : category;
                // A non-null tags array is shared with the caller rather than copied.
                if (tags != null) {
                    this.tags = tags;
                }

            }

            public String getCategory() {
                return category;
            }

            public String[] getTags() {
                return tags;
            }

        }

        public static class CardItem {
            public String name;
            public String value;
            public String icon;
            public String label;

            public CardItem(String name, String value, String icon, String label) {
                // Each of the four strings gets the empty-to-"" substitution, so none of this
                // item's getters returns the flagged input.
                this.name = TextUtils.isEmpty(name) ? "" : name;
                this.value = TextUtils.isEmpty(value) ? "" : value;
                this.icon = TextUtils.isEmpty(icon) ? "" : icon;
                this.label = TextUtils.isEmpty(label) ? "" : label;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getIcon() {
                return icon;
            }

            public String getLabel() {
                return label;
            }

        }

    }

}
