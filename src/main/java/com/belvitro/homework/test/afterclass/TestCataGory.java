/*
 * Holds a catalog response: a status, a materials name and a list of units. Each unit has a name
 * and its sections, and each section has an id, name, number, status string and a nullable Boolean
 * type. CataGoryAdapter reads the units through getNodes, plus each unit's name and each section's
 * number, name and status.
 */
package com.belvitro.homework.test.afterclass;

import java.util.List;

public class TestCataGory {

    String status;
    String materialsname;
    /**
     * Exposed through getNodes and setNodes, not through accessors named after the field.
     */
    List<SortNodes> unit;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaterialsname() {
        return materialsname;
    }

    public void setMaterialsname(String materialsname) {
        this.materialsname = materialsname;
    }

    public List<SortNodes> getNodes() {
        return unit;
    }

    public void setNodes(List<SortNodes> unit) {
        this.unit = unit;
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing TestCataGory. The same
     * holds for Sections inside SortNodes.
     */
    public class SortNodes {

        String un_name;
        List<Sections> sections;

        public String getUn_name() {
            return un_name;
        }

        public void setUn_name(String un_name) {
            this.un_name = un_name;
        }

        public List<Sections> getSections() {
            return sections;
        }

        public void setSections(List<Sections> sections) {
            this.sections = sections;
        }

        public class Sections {

            String se_id;
            String se_name;
            /**
             * CataGoryAdapter treats null as "no status" and recognises the values "1" and "2".
             */
            String uqs_status;
            /**
             * The type is boxed, so it can be null as well as true or false.
             */
            Boolean type;
            String se_num;

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getSe_id() {
                return se_id;
            }

            public void setSe_id(String se_id) {
                this.se_id = se_id;
            }

            public String getUqs_status() {
                return uqs_status;
            }

            public void setUqs_status(String uqs_status) {
                this.uqs_status = uqs_status;
            }

            public Boolean getType() {
                return type;
            }

            public void setType(Boolean type) {
                this.type = type;
            }

            public String getSe_num() {
                return se_num;
            }

            public void setSe_num(String se_num) {
                this.se_num = se_num;
            }
        }
    }
}
