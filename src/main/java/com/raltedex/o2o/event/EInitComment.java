package com.raltedex.o2o.event;

import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;

/**
 * Carries one of two comment models. Each constructor sets only its own model and leaves the other
 * null. Unless null was passed in, a receiver can tell which source the event holds by which
 * getter returns non-null.
 */
public class EInitComment {
    private CommentServiceModel commentServiceModel;
    private DealCommentModel dealCommentModel;

    public EInitComment(DealCommentModel dealCommentModel) {
        this.dealCommentModel = dealCommentModel;
    }

    public EInitComment(CommentServiceModel commentServiceModel) {
        this.commentServiceModel = commentServiceModel;
    }

    public CommentServiceModel getCommentServiceModel() {
        return commentServiceModel;
    }

    public void setCommentServiceModel(CommentServiceModel commentServiceModel) {
        this.commentServiceModel = commentServiceModel;
    }

    public DealCommentModel getDealCommentModel() {
        return dealCommentModel;
    }

    public void setDealCommentModel(DealCommentModel dealCommentModel) {
        this.dealCommentModel = dealCommentModel;
    }
}
