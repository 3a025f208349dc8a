/*
 * Builds and drives the game window. The upper half holds the View; the lower half holds four
 * command buttons, five direction buttons and a location label; a menu bar offers a controls
 * guide, a map toggle and three save/load slots. State is shared through the static Scene and
 * Stage fields, which the listeners and EnemyEncount change. Once the constructor has built
 * everything, start runs a one-second Swing timer whose run refreshes the label and the save/load
 * menus. Save slots are text files under save/, written by Save and read by Load and dateLoad.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Date;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import sound.MidiSound;
import sound.SoundBox;

/**
 * メインクラス
 * 
 * すべてのメソッド・クラスの大本です。
 *
 */
public class Main extends JFrame{

	/**
	* 直列化
	*/

	private static final long serialVersionUID = 1L;

	/**
	 * Scene 画面の数デフォ＝０
	 * Stage ステージの数デフォ＝０
	 */
	public static int Scene,Stage,Pressed;

	/**
	 * 画面の大きさ
	 */
	final int SIZEX=500,SIZEY=500;
	/**
	 * Menu コマンド用ボタン
	 * Way  移動用ボタン
	 */
	static JButton[] Menu;
	JButton[] Way;

	/**
	 * MainPanel 全体サイズ用パネル
	 *
	 */
	JPanel[] MainPanel,FieldPanel,Magic,DisPanel;
	/**
	 * MainText マップ情報
	 *
	 */
	JLabel MainText;

	/**
	 * Handed to Option, which is added as the View's mouse listener.
	 */
	JPopupMenu jPopupMenu;
	/**
	 * オプション
	 *
	 */
	Option option;
	/**
	 * プレイヤー
	 *
	 */
	Player player;
	/**
	 * エネミー
	 *
	 */
	Enemy enemy;
	/**
	 * ボス
	 */
	Boss boss;
	/**
	 * マップ
	 */
	Map map;
	/**
	 * ビュー
	 */
	View view;

	/**
	 * タイマー
	 */
    private Timer MyTimer;

    /**
     * テンポラリシーン
     */
    private int tempScene;
	/**
	 * セーブメニュー
	 */
    JMenu saveMenu, loadMenu;

    String[] date=new String[3];
    /**
	 * セーブ・ロード用メニュー項目
     */
    JMenuItem[] MenuItem;

    /**
	 * update判断
     */
    private boolean updatedata;

	/**
	 * Constructing Main builds and shows the window. start must come after it, because the timer
	 * calls updateText, which uses the menus and player made in the constructor.
	 */
	public static void main(String[] args) {
		Main main =new Main();
		main.start();
	}

	/**
	 * メインコンストラクタ
	 */
	Main(){
		// Stage starts at LEVEL1, the value disEncount and updateText check when picking music and
		// label text.
		Stage=Map.LEVEL1;
		MidiSound.playOneshot(0);
		// All eight loads share one try, so the first failing file skips every load after it and
		// the game goes on with the stack trace printed.
		try {
			SoundBox.singleton.loadSound(new File("music/levelup.wav"));
			SoundBox.singleton.loadSound(new File("music/tounder.wav"));
			SoundBox.singleton.loadSound(new File("music/fail.wav"));
			SoundBox.singleton.loadSound(new File("music/encount.wav"));
			SoundBox.singleton.loadSound(new File("music/itemget.wav"));
			SoundBox.singleton.loadSound(new File("music/thunder.wav"));
			SoundBox.singleton.loadSound(new File("music/attack0.wav"));
			SoundBox.singleton.loadSound(new File("music/attack1.wav"));
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
		// The same player, enemy, boss and map instances go to every button listener and to the
		// View, so all of them act on shared objects.
		player=new Player();
		player.setStateus(1, 100, 30,5,5, 5, 5);
		enemy=new Enemy();
		enemy.setStateus(1, 50, 30,15,5, 5, 5);
		boss=new Boss();
		boss.setStateus(1, 500, 30,35,5, 35, 5);


		map=new Map();

		Menu= new JButton[4];
		Way=new JButton[5];
		FieldPanel=new JPanel[3];
		MainPanel=new JPanel[6];
		MainText= new JLabel("");


		//メニューバー作成
		JMenuBar menubar = new JMenuBar();
		JMenu settingMenu =new JMenu("設定");
		JMenu mapMenu = new JMenu("地図");
		JMenu bookmarkMenu = new JMenu("しおり");
		saveMenu =new JMenu("SAVE");
		loadMenu=new JMenu("LOAD");

		//メニューアイテム作成
		JMenuItem mapMenuItem = new JMenuItem("表示");
		JMenuItem conMenuItem = new JMenuItem("操作説明");

		// Items 0 to 2 are save slots and 3 to 5 load slots. Item i and item i+3 both refer to
		// save/save<i>.dat and are labelled from its timestamp by dateLoad.
		MenuItem=new JMenuItem[6];


		for(int i =0;i<3;i++){
	    MenuItem[i] =new JMenuItem(dateLoad(i));
	    MenuItem[i+3] =new JMenuItem(dateLoad(i));
		}
		//メニューバーにメニューを追加する
		settingMenu.add(conMenuItem);
		mapMenu.add(mapMenuItem);

		for(int i =0;i<3;i++){
		saveMenu.add(MenuItem[i]);
		loadMenu.add(MenuItem[i+3]);
		MenuItem[i].addActionListener(new MyOption(i));
		MenuItem[i+3].addActionListener(new MyOption(i+3));
		}
		bookmarkMenu.add(saveMenu);
		bookmarkMenu.add(loadMenu);
		//アクションリスナ追加
		conMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Scene 6 shows the controls guide; the scene before it is kept in tempScene and
				// restored on the second click.
				if(Scene==6){
					Scene=tempScene;
				}else{
				tempScene=Scene;
				Scene=6;
				}
			}
		});

		// Each click flips the map between shown and hidden based on isShow; the popup's map item
		// below does the same.
		mapMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!map.isShow()){
				map.show();
				}else{
					map.disshow();
				}
			}
		});
		menubar.add(settingMenu);
		menubar.add(mapMenu);
		menubar.add(bookmarkMenu);
		setJMenuBar(menubar);
		//ポップアップメニュー作成
		this.jPopupMenu= new JPopupMenu();
		option=new Option(jPopupMenu);
		JMenuItem BGMMenuItem = new JMenuItem("BGM");
		JMenuItem propertyMenuItem = new JMenuItem("マップ");
		propertyMenuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!map.isShow()){
				map.show();
				}else{
					map.disshow();
				}
			}
		});
		jPopupMenu.add(BGMMenuItem);
		jPopupMenu.add(propertyMenuItem);

		Magic=new JPanel[2];
		Magic[0]=new JPanel();
		DisPanel=new JPanel[2];
		DisPanel[0]=new JPanel();
		DisPanel[0].setBackground(Color.BLACK);
		DisPanel[1]=new JPanel();
		//ボタンを作成
		for(int k=0;k<Menu.length;k++){
			Menu[k]=new JButton();
			// Menu listeners get ids 5 to 8 and Way listeners 0 to 4, so the one listener class
			// can tell all nine buttons apart by id.
			Menu[k].addActionListener(new MyMouseListenr(k+5,player,enemy,boss,map));
		}
		//移動パネル作成
		for(int k=0;k<Way.length;k++){
			Way[k]=new JButton();
			Way[k].addActionListener(new MyMouseListenr(k,player,enemy,boss,map));
		}
		//メインパネルを作成
		for(int k=0;k<MainPanel.length;k++){
				MainPanel[k]=new JPanel();
			}

		//フィールドパネル作成
		for(int k=0;k<FieldPanel.length;k++){
			FieldPanel[k]=new JPanel();

		}
		//ボタンに文字記入
		Menu[0].setText("攻撃");
		Menu[1].setText("魔法");
		Menu[2].setText("道具");
		Menu[3].setText("逃げる");
		Way[0].setText("↑");
		Way[1].setText("→");
		Way[2].setText("↓");
		Way[3].setText("←");
		Way[4].setText("○");

		//パネルのレイアウト設定
		MainPanel[2].setLayout(new GridLayout(1,3));//メインパネル3
		MainPanel[3].setLayout(new GridLayout(2,2));//コマンドを置くパネル
		MainPanel[4].setLayout(new BorderLayout());//十字ボタンのパネル
		MainPanel[5].setLayout(new GridLayout(2,1));//十字パネル置くメインパネル

		FieldPanel[0].setLayout(new GridLayout(2,1));

		this.setLayout(new GridLayout(2,1));//メインメニュー

		Magic[0].setLayout(new GridLayout(4, 1));

		MainPanel[3].add(Menu[0]);
		MainPanel[3].add(Menu[1]);
		MainPanel[3].add(Menu[2]);
		MainPanel[3].add(Menu[3]);


		MainPanel[4].add(Way[0],BorderLayout.NORTH);
		MainPanel[4].add(Way[1],BorderLayout.EAST);
		MainPanel[4].add(Way[2],BorderLayout.SOUTH);
		MainPanel[4].add(Way[3],BorderLayout.WEST);
		MainPanel[4].add(Way[4],BorderLayout.CENTER);

		MainPanel[0].setBackground(Color.BLACK);
		MainPanel[1].setBackground(Color.PINK);
		MainPanel[2].setBackground(Color.BLUE);
		FieldPanel[0].setBackground(Color.RED);
		FieldPanel[1].setBackground(Color.RED);
		FieldPanel[2].setBackground(Color.BLACK);

		MainPanel[5].add(MainPanel[4]);
		MainPanel[5].add(MainText);

		MainPanel[2].add(MainPanel[3]);
		MainPanel[2].add(MainPanel[5]);

		view=new View();
		view.setPlayer(player);
		view.setEnemy(enemy,boss);
		view.setMap(map);
		view.addMouseListener(option);
		this.add(view);
		this.add(MainPanel[2]);


		this.setTitle("RPGVer1.02");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(SIZEX,SIZEY);
		this.setResizable(false);
		this.setVisible(true);}

		/**
		 * 1秒ごとにrunを呼ぶタイマーを開始
		 */
		public void start(){
		    // Swing's Timer fires on the event dispatch thread, so run can update menus and labels
		    // directly; the first tick comes after one second.
		    MyTimer =new Timer(1000, new ActionListener(){
		        public void actionPerformed(ActionEvent e) {
		        	    run();
		        }
		    });
		    MyTimer.start();
		}
		/**
		 * ラン
		 */
		public void run(){
		    updateText();
		    // Requests a collection on each tick before the memory figures are printed.
		    System.gc();//ガーベジコレクション
	        System.out.println(getMemoryInfo());
		       }

		/**
		 * メモリ取得
		 * @return メモリ情報の文字列
		 */
		public static String getMemoryInfo() {
	    	// Values are divided by 1024 with truncation. With total 262,144KB and free 65,536KB,
	    	// used is 196,608KB and the ratio prints as 75%.
	    	DecimalFormat f1 = new DecimalFormat("#,###KB"); // カンマ区切り整数表示
	        DecimalFormat f2 = new DecimalFormat("##.#");    // 整数部2桁・小数点1桁
	        // 空き／合計／最大メモリ[byte]を[KB]に変換
	        long free=Runtime.getRuntime().freeMemory()/1024;
	        long total=Runtime.getRuntime().totalMemory()/1024;
	        long max=Runtime.getRuntime().maxMemory()/1024;
	        long used=total - free;              // 使用中メモリ
	        double ratio=(used*100)/(double)total;   // 使用割合

	        return new StringBuilder()
	        .append("Java メモリ情報 : ")
	        .append("合計=").append(f1.format(total)).append("、")
	        .append("使用量=").append(f1.format(used))
	        .append(" (").append(f2.format(ratio)).append("%)、")
	        .append("使用可能最大=").append(f1.format(max))
	        .toString();
	    }

		/**
		 * アップデートテキスト
		 */
		void updateText(){
			// Save and load are usable only in scene 0. Any other scene disables and relabels both
			// menus, and scene 0 enables them again; the isEnabled checks make each change happen
			// once per switch rather than on every tick.
			if(Scene!=0){
				if(loadMenu.isEnabled()){
				loadMenu.setText("使用不可");
				loadMenu.setEnabled(false);
				}
				if(saveMenu.isEnabled()){
					saveMenu.setText("使用不可");
					saveMenu.setEnabled(false);
					}
			}
			if(Scene==0){
				// Save sets updatedata, so slot labels are reread from disk once after a save
				// instead of every second.
				if(updatedata){
				for(int i =0;i<3;i++){
					MenuItem[i].setText(dateLoad(i));
					MenuItem[i+3].setText(dateLoad(i));
					System.out.println("完了");
				}
				updatedata=false;
				}

			if(!loadMenu.isEnabled()){
				loadMenu.setText("LOAD");
				loadMenu.setEnabled(true);
			}
			if(!saveMenu.isEnabled()){
				saveMenu.setText("SAVE");
				saveMenu.setEnabled(true);
			}
			}
			// The label is HTML so the name and coordinates show on two lines. A Stage matching
			// none of the three leaves the previous text.
			if(Stage == Map.LEVEL1)	MainText.setText("<html>ドラゴンの洞窟１F<br>(" + player.getX() + "," + player.getY() + ")" +"</html>");
			else if(Stage==Map.HELL)	MainText.setText("<html>冥界<br>(" + player.getX() + "," + player.getY() + ")" +"</html>");
			else if(Stage==Map.LEVEL2)	MainText.setText("<html>" + StageName() + "<br>(" + player.getX() + "," + player.getY() + ")" +"</html>");
		}

		/**
		 * ステージネーム
		 * @return ステージ名
		 */
		String StageName(){
			// Returns an empty string for a Stage other than the three known ones.
			String s="";
			if(Stage==Map.LEVEL1){
				s="洞窟１F";
			}else if(Stage==Map.HELL){
				s="冥界";
			}else if(Stage==Map.LEVEL2){
				s="洞窟2F";
			}
			return s;
		}
		/**
		 * セーブデータ保存
		 */
		void Save(int number){
			// Writes one value per line: the current time in milliseconds in decimal, then level,
			// stage, max HP, max MP, ATK, MAG, DEF, SPEED, EXP and item count in binary, so level
			// 5 becomes 101. Load reads them back in this order, so the two must change together.
			try {

				// If the save folder is missing, opening throws an IOException; the trace is
				// printed, nothing is written and updatedata stays unchanged.
				File file = new File("save/save" + number + ".dat");
				FileWriter filewriter = new FileWriter(file);
	            BufferedWriter bw = new BufferedWriter(filewriter);

	            // PrintWriterにBufferedWriterをセットする
	            PrintWriter pw = new PrintWriter(bw);
	            pw.println(System.currentTimeMillis());
	            pw.println(Integer.toBinaryString(player.getLEVEL()));
	            pw.println(Integer.toBinaryString(Stage));
	            pw.println(Integer.toBinaryString(player.getMAXHP()));

	            pw.println(Integer.toBinaryString(player.getMAXMP()));

	            pw.println(Integer.toBinaryString(player.getATK()));

	            pw.println(Integer.toBinaryString(player.getMAG()));

	            pw.println(Integer.toBinaryString(player.getDEF()));

	            pw.println(Integer.toBinaryString(player.getSPEED()));

	            pw.println(Integer.toBinaryString(player.getEXP()));

	            pw.println(Integer.toBinaryString(player.ItemNumber()));
	            // Set only once every line has been handed to the writer, so slot labels refresh
	            // on the next scene-0 tick.
	            updatedata=true;

	            // BufferedWriterを閉じる
	            pw.close();
	                } catch (IOException ioe) { ioe.printStackTrace(); }catch(NullPointerException e){}
		}
		/**
		 * Builds a slot label from the first line only: DATA, the slot number, a colon, then the
		 * timestamp as a Date, so slot 0 reads DATA0: followed by the date text.
		 */
		String dateLoad(int number){
    		try(FileReader f=new FileReader("save/save" + number + ".dat")){

				// A missing slot file throws FileNotFoundException and an empty or malformed one
				// NumberFormatException, both caught below, so the label falls back to "----".
				BufferedReader b=new BufferedReader(f);
				//　テキスト読み込み
				return "DATA"+number+":"+new Date(Long.parseLong(b.readLine()));


	        }catch(IOException | NumberFormatException e){
	            e.printStackTrace();
	        }
    		return "----";
		}
		/**
		 * セーブデータリード
		 * @param number セーブデータ番号
		 */
    void Load(int number){

        // Every line is parsed, in radix 2 to match Save, before any player field is set, so a
        // missing file or malformed line is caught below with nothing changed.
        try(FileReader f=new FileReader("save/save" + number + ".dat")){

			BufferedReader b=new BufferedReader(f);
			//　テキスト読み込み
			String datebin=b.readLine();
	        int levelbin = Integer.parseInt(b.readLine(),2);
	        int stagebin = Integer.parseInt(b.readLine(),2);
	        int hpbin = Integer.parseInt(b.readLine(),2);
	        int mpbin = Integer.parseInt(b.readLine(),2);
	        int atkbin = Integer.parseInt(b.readLine(),2);
	        int magbin = Integer.parseInt(b.readLine(),2);
	        int defbin = Integer.parseInt(b.readLine(),2);
	        int speedbin = Integer.parseInt(b.readLine(),2);
	        int expbin = Integer.parseInt(b.readLine(),2);
	        int itembin = Integer.parseInt(b.readLine(),2);
	        System.out.println(new Date(Long.parseLong(datebin)));
	        player.setLEVEL(levelbin);
	        Stage=stagebin;
	        player.setMAXHP(hpbin);
	        // HP and MP are not saved; they are refilled to the loaded maxima.
	        player.setHP(player.getMAXHP());
	        player.setMAXMP(mpbin);
	        player.setMP(player.getMAXMP());
	        player.setATK(atkbin);
	        player.setMAG(magbin);
	        player.setDEF(defbin);
	        player.setSPEED(speedbin);
	        player.setEXP(expbin);
	        // The saved item count is replayed as that many getItem calls.
	        for(int k=0;k<itembin;k++){
	        player.getItem();
	        }
	        // Position is not saved: the player restarts at (1,1) with gage 0, and setMaze is
	        // called again for all three stages.
	        player.setX(1);
	        player.setY(1);
	        player.setGage(0);
	        map.setMaze(Map.LEVEL1);
	        map.setMaze(Map.HELL);
	        map.setMaze(Map.LEVEL2);
			MidiSound.playOneshot(0);


		}catch(Exception e){
			System.out.println("ファイル読み込み失敗");
		}

    }

    /**
     * オプションクラス
     *
     */

    public class MyOption implements ActionListener{
    	/**
    	 * num 0 to 2 saves to that slot and num 3 to 5 loads slot num-3. Clicks are ignored unless
    	 * Scene is 0, matching updateText disabling the menus in other scenes.
    	 */
    	int num;
    	MyOption(int i){
    		num=i;
    	}
    	 public void actionPerformed(ActionEvent e){
    		System.out.println("反応");
    		 if(Scene==0){
    		if(num<3){
    			Save(num);
    		}else{
    			Load(num-3);

    		}
    		 }
    	 }
    }

}
