/*
 * Base for home-screen list fragments. It owns the shared room list and the page counter, fills
 * the list from one of four paged endpoints, and sends a tapped room to direct entry, a password
 * check or a payment. Each loader works out the page to request from mode and adjusts page when
 * the reply arrives. After a fixed delay it changes liveList and then calls the subclass hooks
 * notifyListChanged and onLoadFinished. Room entry goes through selectedEntity, which enterLive
 * sets before any dialog opens, so the dialog listener, the payment path and the password path all
 * open that room.
 */
package com.valrino.live.module.home.base;

import com.valrino.live.base.BaseFragment;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.model.entity.PayLiveEntity;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.live.dialog.OpenRoomDialog;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.dialog.BaseRoomDialog;
import com.valrino.live.utils.ThreadUtils;
import com.valrino.live.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLiveListFragment extends BaseFragment {
    /**
     * Rows shown by the subclass. The loaders only clear and append to this same list object, and
     * subclasses pass it to their adapters.
     */
    protected List<LiveEntity> liveList = new ArrayList<>();
    /**
     * Number of the last page loaded. It starts at 1, and each loader derives the page it requests
     * from it.
     */
    protected int page = 1;
    /**
     * Receives the user's choice from the room dialog opened by enterLive. It reads
     * selectedEntity, so it only makes sense after enterLive has set that field.
     */
    protected BaseRoomDialog.RoomActionListener settingListener = new BaseRoomDialog.RoomActionListener() {
        @Override
        public void onConfirm(RoomSetting setting) {
            // Type 2 sends the typed password for checking, and types 3 and 4 go to payment with
            // the room's price. Any other type, or a cancel, does nothing.
            if (setting.getType() == 2) {//密码房间
                enterWithPassword(selectedEntity.getId(), setting.getPassword());
            } else if (setting.getType() == 3 || setting.getType() == 4) {//付费房间
                PayLiveEntity payLiveEntity = new PayLiveEntity(setting.getType(), selectedEntity.getId(), "5", selectedEntity.getPrice());
                payForEntry(payLiveEntity);
            }
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Room last tapped in enterLive. The later async callbacks all open this room, so a second tap
     * before a reply arrives changes which room they open.
     */
    protected LiveEntity selectedEntity;

    /**
     * Reads the room at position in liveList, so position must be a valid index. The type string
     * picks the path, and a type other than 1 to 4 only changes selectedEntity. The type must not
     * be null, because equals is called on it.
     */
    protected void enterLive(int position) {
        selectedEntity = liveList.get(position);
        String type = selectedEntity.getType();
        if (type.equals("1")) {//普通直播
            UIHelper.enterLiveRoom(getActivity(), selectedEntity);
        } else if (type.equals("2")) {//密码直播
            // The dialog gets setting type 2 with an empty password and an empty price, so the
            // user supplies the password.
            OpenRoomDialog openRoomDialog = new OpenRoomDialog(getActivity(), new RoomSetting(false, 2, "", ""));
            openRoomDialog.setListener(settingListener);
            openRoomDialog.show();

        } else if (type.equals("3")) {//付费直播
            // Paid rooms pass the price as text, made by joining it to an empty string. Types 3
            // and 4 differ only in the setting type, which payForEntry later uses to pick the
            // payment call.
            OpenRoomDialog openRoomDialog = new OpenRoomDialog(getActivity(), new RoomSetting(false, 3, "", selectedEntity.getPrice() + ""));
            openRoomDialog.setListener(settingListener);
            openRoomDialog.show();
        } else if (type.equals("4")) {//付费直播
            OpenRoomDialog openRoomDialog = new OpenRoomDialog(getActivity(), new RoomSetting(false, 4, "", selectedEntity.getPrice() + ""));
            openRoomDialog.setListener(settingListener);
            openRoomDialog.show();
        }
    }

    /**
     * Loads one page of rooms from getNewLiveList, ten per page, with a list condition of 1.
     */
    protected void loadLiveList(final int mode) {

        //0、1：从第一页重新加载；2：加载下一页
        int pageNo = page;
        // Example: with page 3, mode 0 or 1 requests page 1 and mode 2 requests page 4. Any other
        // mode requests page 3 and, on success, appends rows without moving page.
        if (mode == 0 || mode == 1) {
            pageNo = 1;
        } else if (mode == 2) {
            pageNo++;
        }
        BaseLiveListReq baseLiveListReq = new BaseLiveListReq(pageNo + "", "10", new LiveListCondition(1));
        addSubscription(ServiceFactory.getInstance().getShopApi().getNewLiveList(baseLiveListReq)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<LiveEntity>>() {

                    @Override
                    protected void onSuccess(final ArrayList<LiveEntity> liveEntities) {
                        // A refresh replaces the list only when the reply arrives, so the old rows
                        // stay visible while loading, and page goes back to 1 only then.
                        if (mode == 0 || mode == 1) {
                            AbstractLiveListFragment.this.page = 1;
                        } else if (mode == 2 && liveEntities.size() > 0) {
                            AbstractLiveListFragment.this.page++;
                        }

                        // Both callbacks run 2000 ms later, so the spinner shows for at least that
                        // long even when the reply is quick. The list is changed just before the
                        // adapter is told.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mode == 0 || mode == 1) {
                                    liveList.clear();
                                }
                                // An empty reply to a refresh leaves the list empty, because the
                                // list was cleared just above.
                                if (liveEntities.size() > 0) {
                                    for (LiveEntity liveEntity : liveEntities) {
                                        liveList.add(liveEntity);
                                    }
                                }
                                // The adapter is told only after the list has changed, and the
                                // subclass then ends its loading state.
                                notifyListChanged();
                                onLoadFinished();
                            }
                        }, 2000);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        // An error leaves liveList and page unchanged and only ends the loading
                        // state, after the same 2000 ms delay.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLoadFinished();
                            }
                        }, 2000);
                    }
                }));
    }

    /**
     * Same flow as loadLiveList, but it reads from getHotLives.
     */
    protected void loadLiveListBatch(final int mode) {
        //0、1：从第一页重新加载；2：加载下一页
        int pageNo = page;
        if (mode == 0 || mode == 1) {
            pageNo = 1;
        } else if (mode == 2) {
            pageNo++;
        }
        BaseLiveListReq baseLiveListReq = new BaseLiveListReq(pageNo + "", "10", new LiveListCondition(1));
        addSubscription(ServiceFactory.getInstance().getShopApi().getHotLives(baseLiveListReq)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<LiveEntity>>() {

                    @Override
                    protected void onSuccess(final ArrayList<LiveEntity> liveEntities) {
                        if (mode == 0 || mode == 1) {
                            AbstractLiveListFragment.this.page = 1;
                        } else if (mode == 2 && liveEntities.size() > 0) {
                            AbstractLiveListFragment.this.page++;
                        }

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mode == 0 || mode == 1) {
                                    liveList.clear();
                                }
                                if (liveEntities.size() > 0) {
                                    for (LiveEntity liveEntity : liveEntities) {
                                        liveList.add(liveEntity);
                                    }
                                }
                                notifyListChanged();
                                onLoadFinished();
                            }
                        }, 2000);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLoadFinished();
                            }
                        }, 2000);
                    }
                }));
    }

    /**
     * Same flow as loadLiveList, but it reads from getNearLives, passing the page, a page size of
     * 10 and three empty strings instead of a request object.
     */
    protected void loadLiveListFiltered(final int mode) {
        //0、1：从第一页重新加载；2：加载下一页
        int pageNo = page;
        if (mode == 0 || mode == 1) {
            pageNo = 1;
        } else if (mode == 2) {
            pageNo++;
        }
        addSubscription(ServiceFactory.getInstance().getShopApi().getNearLives(pageNo + "", "10", "", "", "")
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<LiveEntity>>() {

                    @Override
                    protected void onSuccess(final ArrayList<LiveEntity> liveEntities) {
                        if (mode == 0 || mode == 1) {
                            AbstractLiveListFragment.this.page = 1;
                        } else if (mode == 2 && liveEntities.size() > 0) {
                            AbstractLiveListFragment.this.page++;
                        }

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mode == 0 || mode == 1) {
                                    liveList.clear();
                                }
                                if (liveEntities.size() > 0) {
                                    for (LiveEntity liveEntity : liveEntities) {
                                        liveList.add(liveEntity);
                                    }
                                }
                                notifyListChanged();
                                onLoadFinished();
                            }
                        }, 2000);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLoadFinished();
                            }
                        }, 2000);
                    }
                }));
    }

    /**
     * Same flow as loadLiveList, but it reads from getMyFeeds with only the page and the page
     * size.
     */
    protected void loadLiveListSimple(final int mode) {
        //0、1：从第一页重新加载；2：加载下一页
        int pageNo = page;
        if (mode == 0 || mode == 1) {
            pageNo = 1;
        } else if (mode == 2) {
            pageNo++;
        }
        addSubscription(ServiceFactory.getInstance().getShopApi().getMyFeeds(pageNo + "", "10")
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<LiveEntity>>() {

                    @Override
                    protected void onSuccess(final ArrayList<LiveEntity> liveEntities) {
                        if (mode == 0 || mode == 1) {
                            AbstractLiveListFragment.this.page = 1;
                        } else if (mode == 2 && liveEntities.size() > 0) {
                            AbstractLiveListFragment.this.page++;
                        }

                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mode == 0 || mode == 1) {
                                    liveList.clear();
                                }
                                if (liveEntities.size() > 0) {
                                    for (LiveEntity liveEntity : liveEntities) {
                                        liveList.add(liveEntity);
                                    }
                                }
                                notifyListChanged();
                                onLoadFinished();
                            }
                        }, 2000);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onLoadFinished();
                            }
                        }, 2000);
                    }
                }));
    }

    /**
     * Picks the payment call from the reward type: 3 calls payLive, 4 calls payTimeLive, and any
     * other type sends nothing. A successful payment enters the room, and a failure shows the
     * server message as a toast and stays on the list.
     */
    protected void payForEntry(final PayLiveEntity payLiveEntity) {
        switch (payLiveEntity.getRewardType()) {
            case 3:
                // applySchedulers is used here rather than unwrapResult, so the callback gets the
                // whole BaseResult and only success or failure is acted on.
                addSubscription(ServiceFactory.getInstance().getShopApi().payLive(payLiveEntity)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                enterPaidRoom(payLiveEntity);
                            }

                            @Override
                            protected void onError2(String errorMessage) {
                                ToastUtil.show(errorMessage);
                            }
                        }));
                break;
            case 4:
                addSubscription(ServiceFactory.getInstance().getShopApi().payTimeLive(payLiveEntity)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                enterPaidRoom(payLiveEntity);
                            }

                            @Override
                            protected void onError2(String errorMessage) {
                                ToastUtil.show(errorMessage);
                            }
                        }));
                break;
        }
    }


    /**
     * Stores the paid type in the CurLiveModel singleton before entering the room. For type 4 the
     * price is also stored, taken from the payment entity's coin value. The room opened is
     * selectedEntity, not one looked up from payLiveEntity.
     */
    protected void enterPaidRoom(PayLiveEntity payLiveEntity) {
        CurLiveModel.getInstance().setLiveType(payLiveEntity.getRewardType());
        if (payLiveEntity.getRewardType() == 4) {
            CurLiveModel.getInstance().setPrice(payLiveEntity.getCoin().getCoin());
        }
        UIHelper.enterLiveRoom(getActivity(), selectedEntity);
    }

    /**
     * Checks the password for roomId on the server. Success opens selectedEntity and failure shows
     * the error as a toast. The dialog listener passes selectedEntity's ID, so both refer to the
     * same room.
     */
    protected void enterWithPassword(String roomId, String password) {
        addSubscription(ServiceFactory.getInstance().getShopApi().checkLiveKey(roomId, password)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        UIHelper.enterLiveRoom(getActivity(), selectedEntity);
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        ToastUtil.show(errorMessage);
                    }
                }));
    }

    /**
     * Called after liveList has been cleared or appended to, so the subclass can refresh its
     * adapter.
     */
    protected abstract void notifyListChanged();

    /**
     * Called once per load, after success or failure, so the subclass can stop its refresh or
     * load-more indicator.
     */
    protected abstract void onLoadFinished();
}
