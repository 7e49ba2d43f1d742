/*
 * Serializable brand record: id, brand name, introduction and logo, plus a list of ItemBean goods
 * that each hold only an id, a short title, a final price and a picture. Everything is read
 * through getters only.
 */
package com.cyvera.store.ui.home.brand;

import java.io.Serializable;
import java.util.List;

/**
 * A brand with its best-selling goods.
 */
public class BrandBean implements Serializable {
    private String id;
    private String tb_brand_name;
    private String introduce;
    private String brand_logo;
    private List<ItemBean> item;

    public String getId() {
        return id;
    }

    public String getTb_brand_name() {
        return tb_brand_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * Static nested and Serializable, so the item list serializes along with its BrandBean.
     * itemendprice is a string here, unlike the double in GoodsBean.
     */
    public static class ItemBean implements Serializable {
        private String itemid;
        private String itemshorttitle;
        private String itemendprice;
        private String itempic;

        public String getItemid() {
            return itemid;
        }

        public String getItemshorttitle() {
            return itemshorttitle;
        }

        public String getItemendprice() {
            return itemendprice;
        }

        public String getItempic() {
            return itempic;
        }
    }
}
