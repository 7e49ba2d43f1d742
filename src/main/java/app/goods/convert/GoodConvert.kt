/*
 * Turns a GoodDetailBean into a GoodGen of display strings. The commission is derived from the
 * rate and the final price, and it feeds both the discount text and the commission text. Prices
 * and the rate are formatted with "0.##", and sales go through formatCount.
 */
package app.goods.convert

import com.zenraria.common.utils.NumberFormatter
import com.cyvera.store.bean.domain.GoodDetailBean
import com.cyvera.store.bean.state.GoodGen

//转换公共类
fun formatCount(count : Int ) : String {
    // 25000 becomes 2.5 plus 万.
    return    if (count>= 10000) {
        NumberFormatter.formatNumber(count * 1.0 / 10000, "0.##") + "万"
    } else {
        count.toString()
    }
}
fun GoodDetailBean.toGoodGen():GoodGen{
    // Half of tkrates percent of the final price, e.g. tkrates 20 and itemendprice 50 give
    // 20*0.01*50*0.5 = 5.
    val commission= this.tkrates*0.01*this.itemendprice*0.5
    // Tenths of list price after commission; the 0.01 keeps a zero itemprice from dividing by zero, e.g.
    // (50-5)*10/100.01 ≈ 4.5.
    val discount=NumberFormatter.formatNumber((this.itemendprice- commission) * 10/(this.itemprice*1.0+ 0.01), "0.##")+ "折"
    val finalPrice=NumberFormatter.formatNumber(this.itemendprice, "0.##")
    val price=NumberFormatter.formatNumber(this.itemprice, "0.##")
    val sales=formatCount(this.itemsale)
    val itemId= this.itemid
    // Only the exact string "B" maps to 1; anything else, including null, maps to 0.
    val shopType=if(this.shoptype=="B"){
        1
    }else{
        0
    }
    // Serializes the image list to JSON and strips the brackets and quotes, so ["a","b"] is left
    // as its comma-separated entries.
    var imagesText=com.zenraria.common.utils.JsonUtils.toJson(this.images).replace("[","").replace("]","").replace("\"","")
    val commissionText=NumberFormatter.formatNumber(commission, "0.##")
    val rate=NumberFormatter.formatNumber(this.tkrates, "0.##")
    // sales and itemtitle are each passed to two parameters.
    return GoodGen(
        this.couponmoney,
        discount,
        finalPrice,
        itemId,
        this.images[0] as String,
        price,
        sales,
        sales,
        this.itemtitle,
        this.itemtitle,
        this.shopname,
        shopType,
        imagesText,
    commissionText,
        rate,
        this.videoid.toString(),
        this.couponurl,

        )
}
