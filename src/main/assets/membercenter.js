{
 "version": 0,
 "columns": [
  {
   "columnId": 301,
   "columnName": "我的消息",
   "columnStyle": "301",
   "orderId": 1
  },
  {
   "columnId": 302,
   "columnName": "我的收藏",
   "columnStyle": "302",
   "orderId": 2
  },
  {
   "columnId": 303,
   "columnName": "我的评论",
   "columnStyle": "303",
   "orderId": 3
  },
  {
   "columnId": 304,
   "columnName": "阅读历史",
   "columnStyle": "304",
   "orderId": 4
  },
  {
   "columnId": 309,
   "columnName": "我的关注",
   "columnStyle": "309",
   "orderId": 5
  },
  {
   "columnId": 310,
   "columnName": "我的问政",
   "columnStyle": "310",
   "orderId": 6
  },
  {
   "columnId": 306,
   "columnName": "设置",
   "columnStyle": "306",
   "orderId": 7
  },
  {
   "columnId": 307,
   "columnName": "意见反馈",
   "columnStyle": "307",
   "orderId": 8
  },
  {
   "columnId": 316,
   "columnName": "使用帮助",
   "columnStyle": "316",
   "orderId": 9
  }
 ]
}
