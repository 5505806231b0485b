package com.raltedex.o2o.model;

import java.util.List;

/**
 * The user's consignee addresses, the default one first.
 */
public class UcAddressActModel extends BaseActModel {

    private List<ConfirmOrderModel.ConsigneeInfoModel> list;

    public List<ConfirmOrderModel.ConsigneeInfoModel> getList() {
        return list;
    }

    public void setList(List<ConfirmOrderModel.ConsigneeInfoModel> list) {
        this.list = list;
    }
}
