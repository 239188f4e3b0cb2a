/*
 * Response model for a product list: data holds groups, each group holds its goods, and each good
 * holds icon entries. Every level is a mutable bean with the implicit no-argument constructor,
 * getters and setters. @Keep stops code shrinking from removing or renaming these classes. Each
 * level is marked Serializable, so a whole tree can be written to a Java object stream, but only
 * when every nested object is serializable too.
 */
package cn.galtator.cloudphone.service.vo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ProductListEntity extends BaseResponse implements Serializable {
    /**
     * Fixed stream id; changing it makes objects written under the old value fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -2681042103843333199L;
    /**
     * Null until set, and nothing here replaces a missing list with an empty one, so callers of
     * getData must check for null.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One group: its id and name, a cornerMarkText string, a selected flag and the goods in
     * cloudGoodList.
     */
    @Keep
    public static class DataDTO implements Serializable {
        /**
         * Own id, separate from the outer class, so each nested class is versioned on its own.
         */
        private static final long serialVersionUID = 3704889485520589189L;
        /**
         * Null until set; this class does not tell a null list apart from an empty one.
         */
        private List<CloudGoodListDTO> cloudGoodList;
        private String cornerMarkText;
        private int goodGroupId;
        private String goodGroupName;
        /**
         * Plain flag, false until setSelected is called; nothing in this class changes it.
         */
        private boolean selected;

        public List<CloudGoodListDTO> getCloudGoodList() {
            return cloudGoodList;
        }

        public String getCornerMarkText() {
            return cornerMarkText;
        }

        public int getGoodGroupId() {
            return goodGroupId;
        }

        public String getGoodGroupName() {
            return goodGroupName;
        }

        /**
         * The field is a primitive boolean, so the bean getter uses the is prefix.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setCloudGoodList(List<CloudGoodListDTO> cloudGoodList) {
            this.cloudGoodList = cloudGoodList;
        }

        public void setCornerMarkText(String cornerMarkText) {
            this.cornerMarkText = cornerMarkText;
        }

        public void setGoodGroupId(int goodGroupId) {
            this.goodGroupId = goodGroupId;
        }

        public void setGoodGroupName(String goodGroupName) {
            this.goodGroupName = goodGroupName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * One good, with ids, prices, creation and modification strings, two icon lists and status
         * fields; every int defaults to 0 when not set.
         */
        @Keep
        public static class CloudGoodListDTO implements Serializable {
            /**
             * As with the other ids, changing this breaks reading back objects written earlier.
             */
            private static final long serialVersionUID = -5581233437528279822L;
            /**
             * createPay is an int stored unchanged; no check ties it to the price fields.
             */
            private int createPay;
            private String createTime;
            private String creater;
            private String goodDesc;
            /**
             * Serializing a good needs each GoodGameIconData in this list to be Serializable, or
             * writeObject throws NotSerializableException.
             */
            private List<GoodGameIconData> goodGameIconList;
            private int goodId;
            private String goodName;
            /**
             * goodPrice and oldPrice are plain ints with no unit conversion here; whatever scale
             * the source uses is kept as is.
             */
            private int goodPrice;
            /**
             * Separate from the outer DataDTO goodGroupId; nothing here keeps the two equal.
             */
            private int groupId;
            private List<Icon> iconList;
            /**
             * An int, not a boolean; this class gives its values no meaning and does no range
             * check.
             */
            private int isRecommendGood;
            private String modifier;
            private String modifyTime;
            private int oldPrice;
            private String recommendContent;
            /**
             * Stored as given; nothing in this class sorts by it.
             */
            private int reorder;
            private boolean selected;
            /**
             * Boxed Boolean, unlike the other flags, so it stays null when not set; unboxing a
             * null getSellOutFlag result into a boolean throws NullPointerException.
             */
            private Boolean sellOutFlag;
            private int status;

            public int getCreatePay() {
                return createPay;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreater() {
                return creater;
            }

            public String getGoodDesc() {
                return goodDesc;
            }

            public List<GoodGameIconData> getGoodGameIconList() {
                return goodGameIconList;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getGoodPrice() {
                return goodPrice;
            }

            public int getGroupId() {
                return groupId;
            }

            public List<Icon> getIconList() {
                return iconList;
            }

            public int getIsRecommendGood() {
                return isRecommendGood;
            }

            public String getModifier() {
                return modifier;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public int getOldPrice() {
                return oldPrice;
            }

            public String getRecommendContent() {
                return recommendContent;
            }

            public int getReorder() {
                return reorder;
            }

            /**
             * Uses the get prefix because bean rules give the is prefix only to a primitive
             * boolean.
             */
            public Boolean getSellOutFlag() {
                return sellOutFlag;
            }

            public int getStatus() {
                return status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setCreatePay(int createPay) {
                this.createPay = createPay;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public void setGoodDesc(String goodDesc) {
                this.goodDesc = goodDesc;
            }

            public void setGoodGameIconList(List<GoodGameIconData> goodGameIconList) {
                this.goodGameIconList = goodGameIconList;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public void setGoodPrice(int goodPrice) {
                this.goodPrice = goodPrice;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public void setIconList(List<Icon> iconList) {
                this.iconList = iconList;
            }

            public void setIsRecommendGood(int isRecommendGood) {
                this.isRecommendGood = isRecommendGood;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setOldPrice(int oldPrice) {
                this.oldPrice = oldPrice;
            }

            public void setRecommendContent(String recommendContent) {
                this.recommendContent = recommendContent;
            }

            public void setReorder(int reorder) {
                this.reorder = reorder;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSellOutFlag(Boolean sellOutFlag) {
                this.sellOutFlag = sellOutFlag;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * One icon entry; it declares no serialVersionUID, so the JVM derives one from the
             * class shape, and any field change alters it and breaks streams written earlier.
             */
            @Keep
            public static class Icon implements Serializable {
                private String createTime;
                /**
                 * Typed Object, so the field takes whatever value the deserializer builds;
                 * serializing an Icon succeeds only if that runtime value is itself Serializable.
                 */
                private Object creater;
                private int iconGroupId;
                private int iconId;
                private String iconName;
                private String iconUrl;
                private Object modifier;
                /**
                 * Object here while the good's modifyTime is a String, so callers cannot assume
                 * one type for both.
                 */
                private Object modifyTime;
                private int reorder;
                private int status;

                public String getCreateTime() {
                    return createTime;
                }

                public Object getCreater() {
                    return creater;
                }

                public int getIconGroupId() {
                    return iconGroupId;
                }

                public int getIconId() {
                    return iconId;
                }

                public String getIconName() {
                    return iconName;
                }

                /**
                 * Returns the stored string unchanged; no URL parsing or validation happens here.
                 */
                public String getIconUrl() {
                    return iconUrl;
                }

                public Object getModifier() {
                    return modifier;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public int getReorder() {
                    return reorder;
                }

                public int getStatus() {
                    return status;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreater(Object creater) {
                    this.creater = creater;
                }

                public void setIconGroupId(int iconGroupId) {
                    this.iconGroupId = iconGroupId;
                }

                public void setIconId(int iconId) {
                    this.iconId = iconId;
                }

                public void setIconName(String iconName) {
                    this.iconName = iconName;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setModifier(Object modifier) {
                    this.modifier = modifier;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public void setReorder(int reorder) {
                    this.reorder = reorder;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
