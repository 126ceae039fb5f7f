package com.belvitro.homework.examination;

import java.util.List;

/**
 * Paper search filter. WhereBean is sent as JSON in the "where" field of /api/paper/search:
 * grade and semester always, unit, lesson and tag ids when chosen.
 */
public class SearchBean {

    public static class WhereBean {
        private String m_class;
        private String m_type;
        private List<String> un_id;
        private List<String> section_id;
        private List<String> tag_id;

        public void setM_class(String m_class) {
            this.m_class = m_class;
        }

        public void setM_type(String m_type) {
            this.m_type = m_type;
        }

        public void setUn_id(List<String> un_id) {
            this.un_id = un_id;
        }

        public void setSection_id(List<String> section_id) {
            this.section_id = section_id;
        }

        public void setTag_id(List<String> tag_id) {
            this.tag_id = tag_id;
        }
    }
}
