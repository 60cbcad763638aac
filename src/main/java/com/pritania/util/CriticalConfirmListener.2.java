package com.pritania.util;

import android.content.Intent;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.common.ScoreManager;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.Critical30SureDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.HighPriceBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.http.CommonCallBack;
import com.pritania.http.RewardVideoAdCallBackImpls;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;

class CriticalConfirmListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;

    CriticalConfirmListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {

            @Override
            public void onReward() {
                // 视频广告奖励，根据奖励数量给对应的奖励
                double score = ScoreManager.getInstance().addRandomScore(activity);
                if (ScoreManager.getInstance().getCriticalTimes(activity) > 0
                        && (ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0) {
                    score *= 3;
                    ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, bean -> {
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                            if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                    @Override
                                    public void onCallBack(GetHitBean getHitBean) {
                                        if (getHitBean != null) {
                                            EventBusHelper.post(new RefreshFlowEvent());
                                            DialogUtil.showCriticalPrizeDialog(activity, getHitBean, type -> {
                                                if (type < 3) {
                                                    activity.startActivity(new Intent(activity, ShareActivity.class));
                                                } else {
                                                    ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(),
                                                            getHitBean.getImg(), getHitBean.getTypeId(), "critical");
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            } else {
                                DialogUtil.showCriticalLoopDialog(activity, bean, integralActivityId);
                            }
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                            DialogUtil.showCriticalLoopDialog(activity, bean, integralActivityId);
                        } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                            RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                @Override
                                public void onCallBack(HighPriceBean bean) {
                                    DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new Critical30SureDialog.Listener() {
                                        @Override
                                        public void onConfirm() {
                                            MiniProgramHelper.jump60000(activity, bean.getProduct().getGroupId());
                                        }
                                    });
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    });
                } else {
                    ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, bean -> {
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        DialogUtil.showDoubleKillCriticalDialog(activity.getSupportFragmentManager(), bean,
                                false, new LoopCriticalDialog.Listener() {
                                    @Override
                                    public void onConfirm() {
                                        AdManage.getInstance().showRewardVideoAd(activity, new RewardVideoAdCallBackImpls() {

                                            @Override
                                            public void onReward() {
                                                // 视频广告奖励，根据奖励数量给对应的奖励
                                                ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0)
                                                        , ScoreModel.TYPE_SCORE_1, bean2 -> {
                                                            ScoreManager.getInstance().addCriticalTimes(activity);
                                                            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                                                                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                                                                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CommonCallBack<GetHitBean>() {
                                                                        @Override
                                                                        public void onCallBack(GetHitBean getHitBean) {
                                                                            if (getHitBean != null) {
                                                                                EventBusHelper.post(new RefreshFlowEvent());
                                                                                DialogUtil.showCriticalPrizeDialog(activity, getHitBean, type -> {
                                                                                    if (type < 3) {
                                                                                        activity.startActivity(new Intent(activity, ShareActivity.class));
                                                                                    } else {
                                                                                        ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(),
                                                                                                getHitBean.getImg(), getHitBean.getTypeId(), "critical");
                                                                                    }
                                                                                });
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onError() {

                                                                        }
                                                                    });
                                                                } else {
                                                                    DialogUtil.showCriticalLoopDialog(activity, bean2, integralActivityId);
                                                                }
                                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                                                                DialogUtil.showCriticalLoopDialog(activity, bean2, integralActivityId);
                                                            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                                                                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CommonCallBack<HighPriceBean>() {
                                                                    @Override
                                                                    public void onCallBack(HighPriceBean bean) {
                                                                        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new Critical30SureDialog.Listener() {
                                                                            @Override
                                                                            public void onConfirm() {
                                                                                MiniProgramHelper.jump60000(activity, bean.getProduct().getGroupId());
                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void onError() {

                                                                    }
                                                                });
                                                            } else {
                                                                DialogUtil.showCriticalLoopDialog(activity, bean2, integralActivityId);
                                                            }
                                                        });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    });
                }
            }
        });
    }

    @Override
    public void onCancel() {

    }
}
