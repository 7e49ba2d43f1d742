/**
 * Flat JSON array of the same top-level categories, each with only cid and name.
 */
[
{"cid":1,"name":"女装"},
{"cid":2,"name":"男装"},
{"cid":3,"name":"美妆"},
{"cid":4,"name":"食品"},
{"cid":5,"name":"数码"}
]
