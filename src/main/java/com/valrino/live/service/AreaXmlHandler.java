/*
 * SAX handler that turns a province, city and district XML tree into a list of ProvinceModel
 * objects, each holding its cities and their districts. startElement creates a fresh current node
 * when a tag opens and takes the node's name from its first attribute. endElement adds that node
 * to its parent's list when the tag closes, and a closing province adds it to the result list. The
 * three current fields are the only state shared between the callbacks, so the tags must nest as
 * province, city, district for each child to reach the right parent.
 */
package com.valrino.live.service;

import com.valrino.live.model.CityModel;
import com.valrino.live.model.DistrictModel;
import com.valrino.live.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AreaXmlHandler extends DefaultHandler {

    /**
     * Result list, which grows by one entry per closing province tag and is returned by reference.
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();

    // 用来标记解析的当前节点
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    // 接下来是对应方法的具体实现,下面三个方法才是重点
    @Override
    public void startDocument() throws SAXException {
    }

    // <province name="河南">
    // <city name="郑州">
    // <district name="二七区" />
    // <district name="金水区" />
    // </city>
    // <city name="安阳">
    // <district name="市辖区" />
    // </city>
    // </province>

    /**
     * 当读到一个开始标签的时候 根据qName创建对应的当前节点
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // getValue(0) reads the first attribute by position, not by name, so the name must be
            // the first attribute of each tag.
            currentProvince.setName(attributes.getValue(0));
            // The empty list is set up front so that later closing city tags have a list to add
            // to.
            currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0));
        }
    }

    /**
     * 读到结束标签时 把当前节点加入上一级的列表
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (qName.equals("district")) {
            // For the sample above, the two closing district tags under 郑州 add 二七区 and 金水区 to that
            // city, and then its closing city tag adds 郑州 to 河南.
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    /**
     * 解析xml元素的文本内容
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // 解析过程没做处理
    }

}
