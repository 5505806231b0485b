package com.raltedex.library.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which items of a list are selected. The list given to setItems is kept by reference, so
 * the manager follows changes made to it in place; the selection is kept per item, and items
 * that leave the list no longer count as selected.
 */
public class SDSelectManager<T> {

    public enum Mode {
        /**
         * At most one item is selected, and it can be deselected.
         */
        SINGLE,
        /**
         * Exactly one item stays selected once one is: deselecting it is ignored.
         */
        SINGLE_MUST_ONE_SELECTED,
        /**
         * Any number of items are selected.
         */
        MULTI
    }

    /**
     * An item that holds its own selected state. The manager sets it whenever the item's state
     * changes, and takes it over when the item is given to setItems or appendItems.
     */
    public interface Selectable {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface SDSelectManagerListener<T> {
        /**
         * The item has left the selected state.
         */
        void onNormal(int index, T item);

        /**
         * The item has entered the selected state.
         */
        void onSelected(int index, T item);
    }

    public interface ReSelectListener<T> {
        /**
         * An item that was already selected is picked again.
         */
        void onSelected(int index, T item);
    }

    private List<T> mListItem = new ArrayList<T>();
    private final List<T> mListSelected = new ArrayList<T>();
    private Mode mMode = Mode.SINGLE;
    private int mLastIndex = -1;
    private SDSelectManagerListener<T> mListener;
    private ReSelectListener<T> mReSelectListener;

    public void setMode(Mode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public void setListener(SDSelectManagerListener<T> listener) {
        mListener = listener;
    }

    public void setReSelectListener(ReSelectListener<T> listener) {
        mReSelectListener = listener;
    }

    protected ReSelectListener<T> getReSelectListener() {
        return mReSelectListener;
    }

    /**
     * Uses this list (not a copy). Items still in it keep their selection; Selectable items that
     * report themselves selected become selected.
     */
    public void setItems(List<T> items) {
        mListItem = items != null ? items : new ArrayList<T>();
        mListSelected.retainAll(mListItem);
        initItems(mListItem);
    }

    /**
     * Adds the items at the end of the list.
     *
     * @param initState whether Selectable items that report themselves selected become selected
     */
    public void appendItems(List<T> items, boolean initState) {
        if (items == null) {
            return;
        }
        mListItem.addAll(items);
        if (initState) {
            initItems(items);
        }
    }

    private void initItems(List<T> items) {
        for (T item : new ArrayList<T>(items)) {
            if (item instanceof Selectable && ((Selectable) item).isSelected()) {
                setSelected(item, true);
            }
        }
    }

    public List<T> getItems() {
        return mListItem;
    }

    public void setSelected(int index, boolean selected) {
        if (index >= 0 && index < mListItem.size()) {
            setSelected(mListItem.get(index), selected);
        }
    }

    public void setSelected(T item, boolean selected) {
        int index = mListItem.indexOf(item);
        if (index < 0) {
            return;
        }
        boolean current = mListSelected.contains(item);
        if (selected) {
            if (current) {
                return;
            }
            if (mMode != Mode.MULTI) {
                int oldIndex = getSelectedIndex();
                mLastIndex = oldIndex;
                if (oldIndex >= 0) {
                    changeState(oldIndex, mListItem.get(oldIndex), false);
                }
            }
            changeState(index, item, true);
        } else {
            if (!current || mMode == Mode.SINGLE_MUST_ONE_SELECTED) {
                return;
            }
            changeState(index, item, false);
        }
    }

    public void selectAll() {
        if (mMode != Mode.MULTI) {
            return;
        }
        for (int i = 0; i < mListItem.size(); i++) {
            setSelected(i, true);
        }
    }

    public void clearSelected() {
        for (int index : getSelectedIndexs()) {
            changeState(index, mListItem.get(index), false);
        }
        mListSelected.clear();
    }

    private void changeState(int index, T item, boolean selected) {
        if (selected) {
            mListSelected.add(item);
        } else {
            mListSelected.remove(item);
        }
        if (item instanceof Selectable) {
            ((Selectable) item).setSelected(selected);
        }
        onSelectedChanged(index, item, selected);
        if (mListener != null) {
            if (selected) {
                mListener.onSelected(index, item);
            } else {
                mListener.onNormal(index, item);
            }
        }
    }

    /**
     * Called whenever an item enters or leaves the selected state, before the listener.
     */
    protected void onSelectedChanged(int index, T item, boolean selected) {
    }

    public boolean isSelected(int index) {
        return index >= 0 && index < mListItem.size() && mListSelected.contains(mListItem.get(index));
    }

    /**
     * @return the index of the first selected item, or -1 when none is selected
     */
    public int getSelectedIndex() {
        List<Integer> indexs = getSelectedIndexs();
        return indexs.isEmpty() ? -1 : indexs.get(0);
    }

    /**
     * @return the first selected item, or null when none is selected
     */
    public T getSelectedItem() {
        int index = getSelectedIndex();
        return index < 0 ? null : mListItem.get(index);
    }

    /**
     * @return the selected indexes, in ascending order
     */
    public List<Integer> getSelectedIndexs() {
        List<Integer> indexs = new ArrayList<Integer>();
        for (int i = 0; i < mListItem.size(); i++) {
            if (mListSelected.contains(mListItem.get(i))) {
                indexs.add(i);
            }
        }
        return indexs;
    }

    /**
     * @return the selected items, in the order of getSelectedIndexs
     */
    public List<T> getSelectedItems() {
        List<T> items = new ArrayList<T>();
        for (int index : getSelectedIndexs()) {
            items.add(mListItem.get(index));
        }
        return items;
    }

    /**
     * @return the index that was selected before the current one in a single mode, or -1
     */
    public int getLastIndex() {
        return mLastIndex;
    }
}
