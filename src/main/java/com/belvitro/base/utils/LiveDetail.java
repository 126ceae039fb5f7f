/*
 * Holds the parsed course detail and its nested parts: activity, address, teachers, and an outline
 * of units whose sections also serve as rows in a multi-type list. Apart from the outline's class
 * key, Gson fills each field from the JSON key of the same name, so field names must keep the
 * server's spelling, and absent keys leave fields null. Every nested type is Serializable too, as
 * serializing the whole object for an extra requires. The only setters are on data the device
 * adds: the flattened classX list, a section's name, and the row state in ClassBean.
 */
package com.belvitro.base.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A shop course (live, video, audio or book) as the detail request returns it. It travels between
 * screens as a Serializable extra. Prices are strings; curriculum_price holds comma-separated
 * values.
 */
public class LiveDetail implements Serializable {

    /**
     * Like every scalar field here it is a string, so comparisons on ids must use equals rather
     * than ==.
     */
    private String curriculum_id;
    private String curriculum_name;
    private String curriculum_price;
    private String forever_price;
    private String gold_price;
    private String month_price;
    private String silver_price;
    private String gold_pay;
    private String gold_pay_money;
    private String gold_pay_number;
    private String gold_number;
    private String manjian;
    private String vip_type;
    private String category_type;
    private String cart_id;
    private String order_id;
    private String cover;
    private String describe;
    private String browse_num;
    private String book_number;
    private String tel;
    private String video_id;
    private String screenshot;
    /**
     * The one camel-case key among these fields; the JSON must send it spelled liveStatus exactly.
     */
    private String liveStatus;
    private String broadcast_home_id;
    private String user_name;
    private String class_time;
    private String now_time;
    private String lastsection_id;
    private String section_numer;
    /**
     * Null, not empty, when the response leaves the key out; the same holds for every list and
     * nested object below.
     */
    private List<String> rotation_chart;
    private ActivityBean activity;
    private AddressBean address;
    private List<TeacherBean> teacher;
    /**
     * Units in server order; each unit's sections sit in its own classX list.
     */
    private List<OutlineBean> outline;
    /**
     * Not in the JSON: the presenter flattens the outline into this list (unit heads and
     * sections).
     */
    private List<OutlineBean.ClassBean> classX;

    public String getCurriculum_id() {
        return curriculum_id;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public String getForever_price() {
        return forever_price;
    }

    public String getGold_price() {
        return gold_price;
    }

    public String getMonth_price() {
        return month_price;
    }

    public String getSilver_price() {
        return silver_price;
    }

    public String getGold_pay() {
        return gold_pay;
    }

    public String getGold_pay_money() {
        return gold_pay_money;
    }

    public String getGold_pay_number() {
        return gold_pay_number;
    }

    public String getGold_number() {
        return gold_number;
    }

    public String getManjian() {
        return manjian;
    }

    public String getVip_type() {
        return vip_type;
    }

    public String getCategory_type() {
        return category_type;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCover() {
        return cover;
    }

    public String getDescribe() {
        return describe;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public String getBook_number() {
        return book_number;
    }

    public String getTel() {
        return tel;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getBroadcast_home_id() {
        return broadcast_home_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public String getLastsection_id() {
        return lastsection_id;
    }

    public String getSection_numer() {
        return section_numer;
    }

    public List<String> getRotation_chart() {
        return rotation_chart;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public List<OutlineBean> getOutline() {
        return outline;
    }

    public List<OutlineBean.ClassBean> getClassX() {
        return classX;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getClassX; being a plain field, it is also serialized with the rest.
     */
    public void setClassX(List<OutlineBean.ClassBean> classX) {
        this.classX = classX;
    }

    /**
     * 满减活动: spend activity_man, get activity_jian off.
     */
    public static class ActivityBean implements Serializable {
        /**
         * All three are strings; activity_man and activity_jian hold amounts that must be parsed
         * before any arithmetic.
         */
        private String activity_describe_text;
        private String activity_man;
        private String activity_jian;

        public String getActivity_describe_text() {
            return activity_describe_text;
        }

        public String getActivity_man() {
            return activity_man;
        }

        public String getActivity_jian() {
            return activity_jian;
        }
    }

    /**
     * The user's delivery address for a book order; null when the user has none.
     */
    public static class AddressBean implements Serializable {
        /**
         * Each address part is its own string field; none are combined here.
         */
        private String address_id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * A teacher entry; its describe key is the teacher's own, separate from the course's describe.
     */
    public static class TeacherBean implements Serializable {
        private String teacher_name;
        private String teacher_picture;
        private String describe;

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTeacher_picture() {
            return teacher_picture;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * One unit of the course outline with its sections.
     */
    public static class OutlineBean implements Serializable {
        private String unit_name;
        /**
         * "class" is a Java keyword, so the JSON key is mapped onto classX.
         */
        @SerializedName("class")
        private List<ClassBean> classX;

        public String getUnit_name() {
            return unit_name;
        }

        public List<ClassBean> getClassX() {
            return classX;
        }

        /**
         * One catalogue row: item type 1 is a unit head (only section_name set), 0 a section. The
         * section fields come from the JSON; position, hasBuy and playing are set on the device.
         */
        public static class ClassBean implements MultiItemEntity, Serializable {
            private String section_id;
            private String section_name;
            /**
             * Status codes arrive as strings, so tests against them compare text.
             */
            private String section_status;
            private String link;
            private String class_time;
            private String is_try;
            private String teacher_name;
            private String duration;
            /**
             * Defaults to 0, the section type, so a row becomes a unit head only after
             * setItemType(1).
             */
            private int itemType;
            /**
             * position, hasBuy and playing are not transient, so they travel with the object when
             * it is passed as a Serializable extra.
             */
            private int position;
            private boolean hasBuy;
            private boolean playing;

            public String getSection_id() {
                return section_id;
            }

            public String getSection_name() {
                return section_name;
            }

            /**
             * The only JSON field with a setter, which is how a unit head row gets its one value.
             */
            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getSection_status() {
                return section_status;
            }

            public String getLink() {
                return link;
            }

            public String getClass_time() {
                return class_time;
            }

            public String getIs_try() {
                return is_try;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getDuration() {
                return duration;
            }

            /**
             * The multi-type adapter chooses each row's layout from this value, so 0 and 1 must
             * match the types the adapter registers.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getPosition() {
                return position;
            }

            /**
             * Nothing here ties position to the row's place in any list; the caller must keep it
             * in step when rows move.
             */
            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isHasBuy() {
                return hasBuy;
            }

            /**
             * Plain setters with no listener, so a list showing hasBuy or playing must be redrawn
             * after a change.
             */
            public void setHasBuy(boolean hasBuy) {
                this.hasBuy = hasBuy;
            }

            public boolean isPlaying() {
                return playing;
            }

            /**
             * Setting playing on one row leaves every other row's flag as it was; clearing the
             * previous row is up to the caller.
             */
            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }
}
