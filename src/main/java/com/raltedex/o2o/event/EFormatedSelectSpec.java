package com.raltedex.o2o.event;

import java.util.List;

/**
 * Describes a formatted spec selection. The constructor sets only whether every spec is selected
 * and the selection text. num, the list of big ids and the small ids string start as 0 and null
 * and are filled only through their setters.
 */
public class EFormatedSelectSpec {


    /**
     * The allSelected argument is stored under the name hasSelected, so isHasSelected() returns
     * it.
     */
    public EFormatedSelectSpec(boolean allSelected, String selectSpec) {
        hasSelected = allSelected;
        this.selectSpec = selectSpec;

    }

    public String getSelectSmall_ids() {
        return selectSmall_ids;
    }

    public void setSelectSmall_ids(String selectSmall_ids) {
        this.selectSmall_ids = selectSmall_ids;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<String> getSelectBig_ids() {
        return selectBig_ids;
    }

    public void setSelectBig_ids(List<String> selectBig_ids) {
        this.selectBig_ids = selectBig_ids;
    }

    public String getSelectSpec() {
        return selectSpec;
    }

    public void setSelectSpec(String selectSpec) {
        this.selectSpec = selectSpec;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    private int num;

    /**
     * A list of strings, whereas the small ids below are held as one string.
     */
    private List<String> selectBig_ids;
    private String selectSmall_ids;
    private String selectSpec;
    private boolean hasSelected;
}
