/*
 * Carries a checked index, a checked flag and a has-specs flag. The only constructor sets all
 * three, so the initializers (false and true) are always replaced on construction.
 */
package com.raltedex.o2o.event;

public class ECombinationCheck {

    public ECombinationCheck(int checkedIndex, boolean isChecked, boolean hasSpecs) {
        this.checkedIndex = checkedIndex;
        this.isChecked = isChecked;
        this.hasSpecs = hasSpecs;
    }

    public boolean isHasSpecs() {
        return hasSpecs;
    }

    public void setHasSpecs(boolean hasSpecs) {
        this.hasSpecs = hasSpecs;
    }


    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private int checkedIndex;

    private boolean isChecked = false;

    private boolean hasSpecs = true;

}
