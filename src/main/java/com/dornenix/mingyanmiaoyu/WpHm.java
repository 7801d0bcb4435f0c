/*
 * Main two-tab screen: the first tab shows one XiaoHua at a time with previous, next, share and
 * collect buttons, and the second lists saved Collection entries. The reading position lives in
 * the HistoryInfo row with id Constants.HISTORYINFO_ID. The previous and next buttons reread that
 * row, load the neighbouring XiaoHua and write its id back into it. All handlers share one
 * DataXiaoHuaService and the xh field. The collection list is rebuilt whenever its tab is
 * selected, and the back key asks for confirmation before closing the database and going to the
 * home screen.
 */
package com.dornenix.mingyanmiaoyu;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenix.mingyanmiaoyu.activity.CollMessageActivity;
import com.dornenix.mingyanmiaoyu.db.Collection;
import com.dornenix.mingyanmiaoyu.db.DataXiaoHuaService;
import com.dornenix.mingyanmiaoyu.db.HistoryInfo;
import com.dornenix.mingyanmiaoyu.db.XiaoHua;
import com.dornenix.mingyanmiaoyu.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WpHm extends TabActivity {
    
    private TabHost myTabHost; //菜单栏
    
    private ListView listViewColl; //收藏表数据
    
    private Button buttonUp; //上一条
    private Button buttonDown; //下一条
    private Button buttonMsg; //分享
    private Button buttonColl; //收藏
    
    private TextView textTitle;//标题
    private TextView textContent;//内容
    
	private Context context;//上下文对象

	/**
	 * The item currently on screen; the share button reads its answer, and the previous, next and
	 * collect handlers replace it.
	 */
	private XiaoHua xh;//幽默笑话对象
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            
        myTabHost = this.getTabHost();  //定义菜单栏
        
        final LayoutInflater inflater = LayoutInflater.from(this);  
        //使用装载器，装载自定义的TabWidget  
        inflater.inflate(R.layout.main, myTabHost.getTabContentView(), true);           
        //"急转弯"对应第一个标签页
        myTabHost.addTab(myTabHost.newTabSpec(Constants.TAB_NAME_JI).setIndicator(null, 
                this.getResources().getDrawable(R.drawable.icon)).setContent(R.id.xiaohua1)); 
        //"收藏"对应第二个标签页
        myTabHost.addTab(myTabHost.newTabSpec(Constants.TAB_NAME_COLL).setIndicator(null, 
                this.getResources().getDrawable(R.drawable.coll)).setContent(R.id.xiaohua2));  

    	// Kept so the anonymous listeners below can build adapters, toasts and intents without
    	// writing WpHm.this.
    	context = this;//上下文对象

    	final DataXiaoHuaService db = new DataXiaoHuaService(this);
		// The opening position comes from the history row, so the screen resumes at the last item
		// viewed; this requires that row to exist.
		HistoryInfo his = db.getHistoryInfoById(Constants.HISTORYINFO_ID);
		xh = db.getXiaoHuaById(his.getXid());
		
    	
    	//上一条
    	buttonUp = findViewById(R.id.button_up);
    	//下一条
    	buttonDown = findViewById(R.id.button_down);
    	//分享
    	buttonMsg = findViewById(R.id.button_msg);
    	//收藏
    	buttonColl = findViewById(R.id.button_coll);
    	//收藏List
    	listViewColl = findViewById(R.id.listView_coll);
    	
    	//标题
    	textTitle = findViewById(R.id.text_title);
    	//内容
    	textContent = findViewById(R.id.text_content);
        //设置内容
        Constants.setXiaoHuaTextView(xh, textTitle, textContent);
        
        //tab监听，获取我的收藏里面的数据
        myTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
        	public void onTabChanged(String tabId){
        		// A fresh adapter is built on every switch to this tab, so entries collected on
        		// the first tab appear without any other refresh.
        		if (Constants.TAB_NAME_COLL.equals(tabId)){
        			SimpleAdapter sa = new SimpleAdapter(context, getDataColl(), R.layout.main_list
                            , new String[]{"img", "info"}, new int[]{R.id.img, R.id.info});
        			listViewColl.setAdapter(sa);
        			listViewColl.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        					Intent intent = new Intent();
        					// The row position equals the index in the list findCollection
        					// returns, because getDataColl adds one map per entry in that order.
        					intent.putExtra("number", position);
        					intent.setClass(context, CollMessageActivity.class);
        	                context.startActivity(intent);
        				}
        			});
        		}
        	}
        	
        	//获取我的收藏的数据
        	private List<Map<String, Object>> getDataColl(){
        		// Builds one row map per collection entry, each with the same star drawable under
        		// img and the entry's question under info, matching the from and to arrays of the
        		// adapter.
        		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        		Map<String, Object> map;
        		List<Collection> collList = db.findCollection();
        		for (int i=0; i<collList.size(); i++){
        			map = new HashMap<String, Object>();
        			Collection coll =collList.get(i);
    				map.put("img", R.drawable.xing);
    				map.put("info", coll.getQuestion());
    				list.add(map);
        		}
        		return list;
        	}
        });
	    
        
        buttonMsg.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent intent = new Intent(Intent.ACTION_SEND);     
		        intent.setType("text/plain");     
		        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");     
		        // Only the answer text is shared; the chooser is titled with this activity's
		        // title.
		        intent.putExtra(android.content.Intent.EXTRA_TEXT, xh.getAnswer());     
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
		        startActivity(Intent.createChooser(intent, getTitle()));  
	        }
        });
        
        buttonUp.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
                // The position is reread from the history row rather than taken from xh, so both
                // navigation buttons step from the saved id.
                HistoryInfo his = db.getHistoryInfoById(Constants.HISTORYINFO_ID);
                // Id 1 is treated as the first item. For a stored xid of 5, the item with id 4 is
                // loaded and 4 is written back.
                if (his.getXid() == 1){
                	Toast.makeText(context, "现在是第一条", Toast.LENGTH_SHORT).show();
                } else {
	        		xh = db.getXiaoHuaById(his.getXid()-1);//上一个
	        		db.updateHistoryInfoById(xh.getId(), Constants.HISTORYINFO_ID);
	        		Constants.setXiaoHuaTextView(xh, textTitle, textContent);
                }
        	}
        });
        
        buttonDown.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
                HistoryInfo his = db.getHistoryInfoById(Constants.HISTORYINFO_ID);
                
        		// For a stored xid of 7 this asks for id 8; the history row stays at 7 if that
        		// item has no question.
        		XiaoHua next = db.getXiaoHuaById(his.getXid()+1);//下一个
                // The end is detected by a null or empty question on the returned item, not by a
                // null object. Only an item with a question becomes xh and the saved position.
                if (next.getQuestion() == null || "".equals(next.getQuestion())){
                	Toast.makeText(context, "已经是最后一条了", Toast.LENGTH_SHORT).show();
                } else {
                	xh = next;
                	db.updateHistoryInfoById(xh.getId(), Constants.HISTORYINFO_ID);
            		Constants.setXiaoHuaTextView(xh, textTitle, textContent);
                }
        	}
        });
        
        buttonColl.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		HistoryInfo his = db.getHistoryInfoById(Constants.HISTORYINFO_ID);
        		// The current item is reloaded from the history row, which also refreshes xh.
        		xh = db.getXiaoHuaById(his.getXid());//当前
                Collection coll =new Collection(xh.getQuestion(), xh.getAnswer());
                // The cap is checked before the duplicate test: with 100 or more entries, nothing
                // is saved and only the limit message is shown.
                if (db.countCollection()>=100){
                	Toast.makeText(context, "您最多可以收藏100条记录", Toast.LENGTH_SHORT).show();
                } else {
	                // A nonzero count from countCollByAll for this question and answer is taken as
	                // already collected, and nothing is saved.
	                if (db.countCollByAll(coll)!=0){
	                	Toast.makeText(context, "此记录已经收藏", Toast.LENGTH_SHORT).show();
	                } else {
	            		db.saveCollection(coll);
	            		Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
	                }
                }
        	}
        });
        
        
    }
    
    /**
     * Only a first back press (repeat count 0) opens the confirmation, so holding the key does not
     * stack dialogs; every key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK 
                && event.getRepeatCount() == 0){
               new AlertDialog.Builder(this).setMessage("确定要退出吗?").setTitle("提示")
               .setPositiveButton("确认",
                       new DialogInterface.OnClickListener(){
                           public void onClick(DialogInterface dialog, int which){
                               dialog.dismiss();
                               // A new service instance is made with the stored context just to
                               // call closedDb.
                               DataXiaoHuaService db = new DataXiaoHuaService(
                                       WpHm.this.context
                               ); 
                               db.closedDb();
                               //模拟退出按键
                               Intent i = new Intent(Intent.ACTION_MAIN);
                               // Starting the home intent puts the launcher in front instead of
                               // finishing this activity.
                               i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               i.addCategory(Intent.CATEGORY_HOME);
                               WpHm.this.startActivity(i); 
                           }
                       } 
             )
             .setNegativeButton("取消", 
            		 new DialogInterface.OnClickListener(){
            			 public void onClick(DialogInterface dialog, int which){
            				 dialog.dismiss();
            			 }
            }).create().show();
        }
        return false;
    }
    
}
