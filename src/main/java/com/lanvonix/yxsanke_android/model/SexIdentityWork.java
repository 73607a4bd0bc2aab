/*
 * Gson-shaped holder for option lists under data: sex, identity and talking work day. Each entry
 * is a display name plus a numeric id.
 */
package com.lanvonix.yxsanke_android.model;

import java.util.List;

public class SexIdentityWork {

    /**
     * data : {"sex":[{"name":"男","id":"1"},{"name":"女","id":"2"}],"identity":[{"name":"老师","id":"1"},{"name":"家长","id":"2"}],"talking_work_day":[{"name":"星期一","id":"1"},{"name":"星期五","id":"5"}]}
     */

    public DataBean data;

    /**
     * DataBean and its three entry classes are non-static inner classes, so building one in code
     * needs an enclosing instance.
     */
    public class DataBean {
        /**
         * name : 男
         * id : 1
         */

        public List<SexBean> sex;
        /**
         * name : 老师
         * id : 1
         */

        public List<IdentityBean> identity;
        /**
         * name : 星期一
         * id : 1
         */

        public List<TalkingWorkDayBean> talking_work_day;

        public class SexBean {
            public String name;
            public int id;
        }

        public class IdentityBean {
            public String name;
            public int id;
        }

        public class TalkingWorkDayBean {
            public String name;
            public int id;
        }
    }
}
