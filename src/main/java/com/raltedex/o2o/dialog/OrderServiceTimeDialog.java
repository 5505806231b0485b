/*
 * Lets the user pick a service time in two columns: days on the left and the chosen day's time
 * slots on the right. A day click records the previous and new day positions and swaps the right
 * list to that day's slots. A slot click clears the selection flags, marks the chosen slot, posts
 * an ECommonEvent with display text and a year/date/time map, then dismisses. Selection state
 * lives as flags on the model items that both adapters share. Half a second after construction the
 * first day is selected, if there is one.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OrderServiceTimeLeftAdapter;
import com.raltedex.o2o.adapter.OrderServiceTimeRightAdapter;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.sunday.eventbus.SDEventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class OrderServiceTimeDialog extends SDDialogCustom {

    @BindView(R.id.left_list)
    ListView left_list;
    @BindView(R.id.right_list)
    ListView right_list;
    @BindView(R.id.btn_done)
    Button btn_done;

    /**
     * lastLeftPos and curLeftPos let changeItem unselect the previous day before it selects the
     * new one. curRightPos is a slot index within curRightList.
     */
    private int lastLeftPos = 0, curLeftPos = 0, curRightPos = 0;

    private OrderServiceTimeLeftAdapter leftAdapter;
    private OrderServiceTimeRightAdapter rightAdapter;

    private List<D2DServiceDetailModel.TimeChooseBean> leftList;
    /**
     * lastRightList is the slot list whose flags were last set, so a later slot click can clear it
     * even after the user has switched days.
     */
    private List<D2DServiceDetailModel.TimeChooseBean.ListBean> lastRightList, curRightList;


    /**
     * True once a slot has been picked for the current day. clickLeft then saves the adapter's
     * list as lastRightList and resets this flag.
     */
    private boolean hasCurRightSelected = false;

    public OrderServiceTimeDialog(Activity activity, final List<D2DServiceDetailModel.TimeChooseBean> list) {
        super(activity);

        leftList = list;
        leftAdapter = new OrderServiceTimeLeftAdapter(list, activity);
        // left_list must already be bound at this point, otherwise setAdapter throws a
        // NullPointerException.
        left_list.setAdapter(leftAdapter);

        // For a null or empty list, both right lists stay null and the right adapter is created
        // with null data.
        if (list != null && !list.isEmpty()) {

            curRightList = list.get(0).getList();
            lastRightList = curRightList;
        }

        rightAdapter = new OrderServiceTimeRightAdapter(curRightList, activity);
        right_list.setAdapter(rightAdapter);

        leftAdapter.setItemClickListener(new SDAdapter.ItemClickListener<D2DServiceDetailModel.TimeChooseBean>() {
            @Override
            public void onClick(int position, D2DServiceDetailModel.TimeChooseBean item, View view) {
                clickLeft(position);
            }
        });

        rightAdapter.setItemClickListener(new SDAdapter.ItemClickListener<D2DServiceDetailModel.TimeChooseBean.ListBean>() {
            @Override
            public void onClick(int position, D2DServiceDetailModel.TimeChooseBean.ListBean item, View view) {
                hasCurRightSelected = true;
                // Clears the flags on both the last and the current slot lists, so only one slot
                // across all days stays selected.
                for (int i = 0; i < lastRightList.size(); i++) {
                    lastRightList.get(i).setSelected(false);
                }

                for (int i = 0; i < curRightList.size(); i++) {
                    curRightList.get(i).setSelected(false);
                }
                curRightPos = position;


                // Sets the flag on curRightList at curRightPos and refreshes the right adapter.
                changeItem(false);

                // With day D, weekday W and a slot from B to E, the text becomes "D W B - E".
                StringBuilder sb = new StringBuilder();
                if (leftList.get(curLeftPos) != null) {

                    sb.append(leftList.get(curLeftPos).getDay()).append(" ").append(leftList.get(curLeftPos).getWeekday());
                    sb.append(" ").append(item.getBegin_time()).append(" - ").append(item.getEnd_time());
                }


                // The event carries the display text, the code 2, and this map holding the chosen
                // day's year and day plus the slot id.
                Map<String, String> data = new HashMap<>();
                data.put("year", leftList.get(curLeftPos).getYear());
                data.put("date", leftList.get(curLeftPos).getDay());
                data.put("time", item.getId());
                SDEventManager.post(new ECommonEvent(sb.toString(), 2, data));

                dismiss();
            }
        });

        // Selecting the first day is delayed by 500 ms on the main handler. If the left adapter
        // has no items, nothing is selected.
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!leftAdapter.isEmpty()) {
                    clickLeft(0);
                }
            }
        }, 500);
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_order_service_time);
        setGrativity(Gravity.BOTTOM);
        setFullScreen();
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * For the left side, it clears the previous day's flag, marks the current day and loads
     * curRightList into the right adapter with that day's date type. For the right side, it only
     * marks curRightPos, so the caller must clear the other flags first. Either way it then
     * refreshes the chosen adapter.
     */
    private void changeItem(boolean isLeft) {
        SDSimpleAdapter adapter = (isLeft) ? leftAdapter : rightAdapter;
        int curPos = (isLeft) ? curLeftPos : curRightPos;
        if (isLeft) {
            // Moving from day 0 to day 2 clears item 0 and sets item 2. On the first call both
            // positions are 0, so the clear is followed by a set and item 0 ends up selected.
            leftList.get(lastLeftPos).setSelected(false);
            leftList.get(curPos).setSelected(true);

            rightAdapter.setDateType(leftList.get(curPos).getDateType());
            rightAdapter.setData(curRightList);

            rightAdapter.notifyDataSetChanged();
        } else {
            curRightList.get(curPos).setSelected(true);

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * pos must be a valid index into leftList. For example, clickLeft(2) called from day 0 sets
     * lastLeftPos to 0 and curLeftPos to 2, then switches curRightList to day 2's slots.
     */
    private void clickLeft(int pos) {
        lastLeftPos = curLeftPos;
        curLeftPos = pos;

        // The displayed list is remembered as lastRightList only when a slot was picked, so that
        // list's flags can be cleared on the next slot click.
        if (hasCurRightSelected) {
            lastRightList = rightAdapter.getListModel();
        }
        curRightList = leftList.get(curLeftPos).getList();
        changeItem(true);
        hasCurRightSelected = false;
    }
}
