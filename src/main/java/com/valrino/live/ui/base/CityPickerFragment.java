/*
 * Fragment base that reads province, city and district data from the province_data.xml asset with
 * a SAX parser, keeps the host activity as a Marker callback and owns a lazily created set of
 * RxJava subscriptions. loadProvinceData is protected and not called here, so subclasses trigger
 * it. It fills provinceNames, cityNames, districtItems and provinceBeans in step, so index i means
 * the same province in each, and cityNames.get(i).get(j) names the city whose districts are
 * districtItems.get(i).get(j). Subscriptions are cleared when the view is destroyed, and the
 * shared references are nulled in onDestroy.
 */
package com.valrino.live.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valrino.live.callback.Marker;
import com.valrino.live.model.CityModel;
import com.valrino.live.model.DistrictModel;
import com.valrino.live.model.PickerViewData;
import com.valrino.live.model.ProvinceBean;
import com.valrino.live.model.ProvinceModel;
import com.valrino.live.service.AreaXmlHandler;
import com.valrino.live.widgets.LoadingDialog;
import com.valrino.live.widgets.LoadingDialog2;
import com.valrino.live.widgets.picke.PickerItem;

import rx.Subscription;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CityPickerFragment extends Fragment{
    private Toast toast = null;
    public Marker callback;
    public LoadingDialog loadingDialog;
    public LoadingDialog2 pickerPopup;
    public Context context;
    private static long lastTapTime = 0;
    private static long lastSwipeTime = 0;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public String  selectedTitle;
    public String selectedCode;
    ///////////////////选区////////////////////

    protected String[] provinceNames;
    protected String provinceName;
    protected String cityName;
    protected String districtName = "";
    protected ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
    public List<ProvinceModel> provinces = null;
    protected ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    protected ArrayList<ArrayList<ArrayList<PickerItem>>> districtItems = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives the activity. TitleBarFragment builds its title views
        // with it, so those calls only work after onCreate.
        context = getActivity().getApplicationContext();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement Marker, the cast fails silently and callback
            // stays null, so users of callback must check it.
            callback = (Marker) activity;
        } catch (ClassCastException e) {
        }
    }

    /**
     * 从assets中的province_data.xml读取省市区数据
     */
    protected void loadProvinceData() {

        AssetManager asset = getActivity().getAssets();

        // Any failure in the body, such as a missing asset, a parse error or a null province list,
        // is caught as a Throwable below and only printed, so the lists keep whatever was filled
        // before the failure.
        try {
            //从指定的xml文件中读取省份数据
            InputStream input = asset.open("province_data.xml");

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler handler = new AreaXmlHandler();
            parser.parse(input, handler);
            input.close();

            //将数据保存下来
            provinces = handler.getProvinces();

            // The defaults are the first province, its first city and that city's first district,
            // taken in XML order.
            if (null != provinces && !provinces.isEmpty()) {
                provinceName = provinces.get(0).getName();
                List<CityModel> cityList = provinces.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    cityName = cityList.get(0).getName();
                    // This line expects the first city to have at least one district.
                    districtName = cityList.get(0).getDistrictList().get(0).getName();
                }
            }


            this.provinceNames = new String[provinces.size()];
            //所有省
            for (int i = 0; i < provinces.size(); i++) {
                this.provinceNames[i] = provinces.get(i).getName();
                //所有市
                List<CityModel> cityList = provinces.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];

                ArrayList<String> p = new ArrayList<String>();
                for (int j = 0; j < cityList.size(); j++) {
                    p.add(cityList.get(j).getName());
                }

                // cityNames.get(i) holds the city names of province i in XML order, giving the
                // picker's second column for that province.
                this.cityNames.add(p);

                //所有区
                ArrayList<ArrayList<PickerItem>> mm = new ArrayList<ArrayList<PickerItem>>();
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();

                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    ArrayList<PickerItem> dist = new ArrayList<PickerItem>();
                    for (int k = 0; k < districtList.size(); k++) {
                        // Each district name is wrapped as a PickerViewData so the third picker
                        // column can take it as a PickerItem.
                        dist.add(new PickerViewData(districtList.get(k).getName()));
                    }
                    mm.add(dist);
                }

                // districtItems.get(i).get(j).get(k) is district k of city j in province i.
                this.districtItems.add(mm);

                //省的数据，保存到provinceBeans
                ProvinceBean bean = new ProvinceBean(i, provinces.get(i).getName());
                // The bean's id is the loop index i, which matches the province's position in
                // provinces and provinceNames.
                provinceBeans.add(bean);

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are dropped with the view so that pending results do not reach views that
        // no longer exist.
        clearSubscriptions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        loadingDialog = null;
        pickerPopup = null;
        callback = null;
        selectedTitle = null;
        selectedCode = null;
    }

    /**
     * A CompositeSubscription that has been unsubscribed also unsubscribes anything added later.
     * Because clearSubscriptions nulls the field, the next add creates a fresh one, and the
     * fragment stays usable after its view is recreated.
     */
    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }
}
