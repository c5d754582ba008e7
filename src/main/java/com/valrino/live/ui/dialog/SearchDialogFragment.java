/*
 * Lets the user search hosts by nickname and open the chosen host's profile. onCreateDialog builds
 * the view and wires the search button to search(). search() sends the trimmed keyword to the
 * wallet service. On success it replaces hosts and refills resultAdapter with the nicknames in the
 * same order. The item click handler relies on that shared order and reads hosts at the tapped
 * position, so the two must always be updated together.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.valrino.live.R;
import com.valrino.live.model.entity.HostEntity;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.ui.base.SubscriptionDialogFragment;
import com.valrino.live.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按昵称搜索主播，点结果打开他的主页
 */
public class SearchDialogFragment extends SubscriptionDialogFragment {

    private EditText mEtSearchKey;
    private ArrayAdapter<String> resultAdapter;
    /**
     * Kept index-aligned with resultAdapter; both start empty, so there are no rows to tap before
     * the first search.
     */
    private List<HostEntity> hosts = new ArrayList<>();

    public static SearchDialogFragment newInstance() {
        return new SearchDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_search, null);
        mEtSearchKey = (EditText) view.findViewById(R.id.et_search_key);
        ListView resultList = (ListView) view.findViewById(R.id.lv_search_result);
        resultAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Turns the host at the same index as the tapped nickname into a member, opens its
                // detail page, then closes the dialog.
                UIHelper.showUserDetail(getActivity(), MemberEntity.fromVC(hosts.get(position)));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are trimmed, so an all-blank entry is rejected by
                // search.
                search(mEtSearchKey.getText().toString().trim());
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void search(String keyword) {
        // An empty keyword stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // The first two arguments are fixed string constants. The subscription is registered with
        // the base class through addSubscription, and unwrapResult turns the response into the
        // host list handed to onSuccess.
        addSubscription(ServiceProvider.getInstance().getWalletService().searchHostsByNickname("1", "20", keyword)
                .compose(RxTransformers.<ArrayList<HostEntity>>unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<HostEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<HostEntity> data) {
                        // A null list is treated as empty, so the loop and the isEmpty check below
                        // never see null.
                        hosts = data != null ? data : new ArrayList<HostEntity>();
                        // Clearing first means each search replaces the previous results rather
                        // than appending to them.
                        resultAdapter.clear();
                        for (HostEntity host : hosts) {
                            resultAdapter.add(host.getNickName());
                        }
                        if (hosts.isEmpty()) {
                            ToastUtil.show("没有找到相关主播");
                        }
                    }

                    @Override
                    protected void onError2(String message) {
                        // Errors only show the message, and the previous results stay in place.
                        ToastUtil.show(message);
                    }
                }));
    }
}
