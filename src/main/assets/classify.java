/**
 * JSON category tree: an array of top-level categories, each with a numeric cid, a name and a data
 * array of subcategories, whose own data arrays hold leaf entries carrying only a name.
 */
[
{"cid":1,"name":"女装","data":[{"name":"上装","data":[{"name":"连衣裙"},{"name":"T恤"},{"name":"衬衫"},{"name":"卫衣"}]},{"name":"下装","data":[{"name":"半身裙"},{"name":"牛仔裤"},{"name":"阔腿裤"}]}]},
{"cid":2,"name":"男装","data":[{"name":"上装","data":[{"name":"夹克"},{"name":"POLO衫"},{"name":"衬衫"}]},{"name":"裤装","data":[{"name":"休闲裤"},{"name":"运动裤"}]}]},
{"cid":3,"name":"美妆","data":[{"name":"护肤","data":[{"name":"面霜"},{"name":"精华"},{"name":"面膜"}]},{"name":"彩妆","data":[{"name":"口红"},{"name":"粉底液"}]}]},
{"cid":4,"name":"食品","data":[{"name":"零食","data":[{"name":"坚果"},{"name":"饼干"},{"name":"牛肉干"}]},{"name":"饮品","data":[{"name":"茶叶"},{"name":"咖啡"}]}]},
{"cid":5,"name":"数码","data":[{"name":"手机配件","data":[{"name":"充电器"},{"name":"数据线"},{"name":"手机壳"}]},{"name":"影音","data":[{"name":"耳机"},{"name":"音箱"}]}]}
]
