package main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * オプションクラス
 * 
 * ビューの上で右クリックするとポップアップメニューを出します。
 */
public class Option extends MouseAdapter {

	/**
	 * ポップアップメニュー
	 */
	private JPopupMenu jPopupMenu;

	Option(JPopupMenu p) {
		jPopupMenu = p;
	}

	/**
	 * The popup trigger comes on press or on release, depending on the platform.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			jPopupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
