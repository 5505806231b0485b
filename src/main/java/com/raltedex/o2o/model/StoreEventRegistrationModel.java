/*
 * Carries an event's sign-up form: a submit status and the list of fields. Each field has its
 * label, kind and current value, and choice fields also carry the allowed options. The beans only
 * hold values and getters return the stored objects, so filling in an answer through setValue
 * changes the same FieldModel that sits in the list.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The sign-up form of an event.
 */
public class StoreEventRegistrationModel extends BaseActModel {

    /**
     * 0 when the user has not signed up yet.
     */
    private int submit_status;
    /**
     * Null until set; an empty list is a form with no fields.
     */
    private List<FieldModel> field;

    /**
     * An unset status reads 0, which the field's comment treats as not signed up yet.
     */
    public int getSubmit_status() {
        return submit_status;
    }

    public void setSubmit_status(int submit_status) {
        this.submit_status = submit_status;
    }

    public List<FieldModel> getField() {
        return field;
    }

    public void setField(List<FieldModel> field) {
        this.field = field;
    }

    /**
     * A field of the form.
     */
    public static class FieldModel {

        /**
         * Integer text.
         */
        private String id;
        private String field_show_name;
        /**
         * "0" is free text, "1" a choice from app_value_scope.
         */
        private String field_type;
        /**
         * Text for both field kinds; nothing here checks that a choice field's value appears in
         * app_value_scope.
         */
        private String value;
        private List<String> app_value_scope;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getField_show_name() {
            return field_show_name;
        }

        public void setField_show_name(String field_show_name) {
            this.field_show_name = field_show_name;
        }

        public String getField_type() {
            return field_type;
        }

        public void setField_type(String field_type) {
            this.field_type = field_type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getApp_value_scope() {
            return app_value_scope;
        }

        public void setApp_value_scope(List<String> app_value_scope) {
            this.app_value_scope = app_value_scope;
        }
    }
}
