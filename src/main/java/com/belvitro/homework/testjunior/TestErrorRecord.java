/*
 * Holds a wrong-question summary as a three-level tree: a total count, a list of Month groups, and
 * inside each Month a list of Son entries. Every level implements both Serializable and
 * Parcelable, so the whole tree can be passed in an Intent or Bundle. At each level, writeToParcel
 * writes fields in exactly the order its Parcel constructor reads them back. Nested lists go
 * through Parcel.writeList and readList, which rebuild each element through that element class's
 * CREATOR using the class loader passed in.
 */
package com.belvitro.homework.testjunior;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestErrorRecord implements Serializable, Parcelable {
    int count;//总的错题数
    List<Month> month;//每月错题数汇总

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Accessor names end in List while the field is named month; callers must use getMonthList and
     * setMonthList.
     */
    public List<Month> getMonthList() {
        return month;
    }

    public void setMonthList(List<Month> month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeList stores each element together with its class name and its own writeToParcel
        // output, so Month must stay Parcelable for this call to work.
        dest.writeList(this.month);
    }

    public TestErrorRecord() {
    }

    protected TestErrorRecord(Parcel in) {
        this.count = in.readInt();
        // readList only appends into an existing list, so a fresh ArrayList is created first;
        // after unparceling, month is therefore never null.
        this.month = new ArrayList<Month>();
        // The class loader is what lets readList find Month's CREATOR when it recreates each
        // element.
        in.readList(this.month, Month.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the exact name CREATOR; newArray is used when a typed
     * array of records is read.
     */
    public static final Creator<TestErrorRecord> CREATOR = new Creator<TestErrorRecord>() {
        @Override
        public TestErrorRecord createFromParcel(Parcel source) {
            return new TestErrorRecord(source);
        }

        @Override
        public TestErrorRecord[] newArray(int size) {
            return new TestErrorRecord[size];
        }
    };

    public static class Month implements Serializable, Parcelable {
        String month;//月份
        List<Son> son;//错题集合

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        /**
         * The field is son but the accessors are getSonList and setSonList.
         */
        public List<Son> getSonList() {
            return son;
        }

        public void setSonList(List<Son> son) {
            this.son = son;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.month);
            dest.writeList(this.son);
        }

        public Month() {
        }

        protected Month(Parcel in) {
            this.month = in.readString();
            // As in the outer constructor, the list is created before readList fills it, so son is
            // never null after unparceling.
            this.son = new ArrayList<Son>();
            in.readList(this.son, Son.class.getClassLoader());
        }

        public static final Creator<Month> CREATOR = new Creator<Month>() {
            @Override
            public Month createFromParcel(Parcel source) {
                return new Month(source);
            }

            @Override
            public Month[] newArray(int size) {
                return new Month[size];
            }
        };

        /**
         * Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type adapter
         * choose a row layout from getItemType.
         */
        public static class Son implements MultiItemEntity, Serializable, Parcelable {
            /**
             * status is stored as text, so matching it against these int constants needs a
             * conversion; for example, String.valueOf(FAIL) gives "2".
             */
            public static final int SUCCESS = 1;
            public static final int FAIL = 2;

            String wr_id;//错题记录id
            String month;//月份
            String se_name;//判断题>渤海湾盆地
            String wr_time;//做题时间
            String wrongnum;//错误个数
            String status;//状态 1 成功 2 失败

            /**
             * Son has no no-arg constructor and no setter for itemType, so its type is fixed at
             * creation, either here or from a parcel.
             */
            public Son(int itemType){
                this.itemType = itemType;
            }
            private int itemType;

            @Override
            public int getItemType() {
                return itemType;
            }


            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getWr_time() {
                return wr_time;
            }

            public void setWr_time(String wr_time) {
                this.wr_time = wr_time;
            }

            /**
             * These accessors read and write the wrongnum field despite their shorter names.
             */
            public String getNum() {
                return wrongnum;
            }

            public void setNum(String wrongnum) {
                this.wrongnum = wrongnum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWr_id() {
                return wr_id;
            }

            public void setWr_id(String wr_id) {
                this.wr_id = wr_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These seven writes, ending with itemType, must stay in the same order as the
                // seven reads in the Parcel constructor below; reordering one side shifts every
                // later field.
                dest.writeString(this.wr_id);
                dest.writeString(this.month);
                dest.writeString(this.se_name);
                dest.writeString(this.wr_time);
                dest.writeString(this.wrongnum);
                dest.writeString(this.status);
                dest.writeInt(this.itemType);
            }

            protected Son(Parcel in) {
                this.wr_id = in.readString();
                this.month = in.readString();
                this.se_name = in.readString();
                this.wr_time = in.readString();
                this.wrongnum = in.readString();
                this.status = in.readString();
                this.itemType = in.readInt();
            }

            public static final Creator<Son> CREATOR = new Creator<Son>() {
                @Override
                public Son createFromParcel(Parcel source) {
                    return new Son(source);
                }

                @Override
                public Son[] newArray(int size) {
                    return new Son[size];
                }
            };
        }
    }



}
