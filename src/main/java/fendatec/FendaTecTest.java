/*
 * Shows a 12-point ring centred at (200, 200) with radius 150 in a 500 by 500 window and prints
 * its start coordinates. A timer then spins it, and each point gets one image cell drawn on it.
 * The timer, paintComponent and mouseClicked all share the one FendaTec and lock on it.
 */
package fendatec;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FendaTecTest extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
	FendaTec fendaTec;
	Image image;

	public static void main(String[] args) {
		FendaTecTest rt = new FendaTecTest();
		JFrame jw = new JFrame();
		jw.add(rt);
		jw.addMouseListener(rt);
		jw.addMouseMotionListener(rt);
		jw.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jw.setSize(500,500);
		jw.setLocationRelativeTo(null);
		jw.setVisible(true);
}

	
	FendaTecTest(){
		try {
			// The file is read from the working directory; on failure the stack trace is printed
			// and image stays null.
			image = ImageIO.read(new File("image0.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		fendaTec = new FendaTec(12, 200, 200, 150);

		System.out.println("fendaTec.getRingPosition():" + fendaTec.getRingPosition());
		System.out.println("fendaTec.getX():" + fendaTec.getX());
		System.out.println("fendaTec.getY():" + fendaTec.getY());
		System.out.println("fendaTec.getY():" + fendaTec.getY());
		
		for(int i = 0;i < fendaTec.getCommand_Number();i++){
			System.out.println("fendaTec.getarray_x[" + i + "]:" + fendaTec.getarray_x(i));
			System.out.println("fendaTec.getarray_y[" + i + "]:" + fendaTec.getarray_y(i));
		}
		


		Timer timer1 = new Timer();
		// Runs every 10 ms on the Timer thread. It rotates and counts while count is below maxcount,
		// otherwise resets count to 0, then recomputes positions and asks for a repaint. The ring is
		// locked, since clicks and painting use it on the Swing thread.
		timer1.schedule(new TimerTask(){
			@Override
			public void run() {
				synchronized(fendaTec){
					// count starts at maxcount, so the first tick only resets it; after that ten
					// rotating ticks and one resetting tick repeat, about 110 ms per two-slot
					// turn.
					if(fendaTec.getCount()<FendaTec.maxcount){
						fendaTec.rightRotation();
						fendaTec.setCount(fendaTec.getCount()+1);
					}else{
						fendaTec.setCount(0);
					}

					fendaTec.update();
				}
				repaint();
				}
			}, 0, 10);
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		synchronized(fendaTec){
			for(int i = 0;i < fendaTec.getCommand_Number();i++){
				// Each point gets a 25 by 25 pixel copy of a 10 by 10 source cell starting at x =
				// 10*(i%12), so a ring of more than 12 points would reuse cells from the start.
				g.drawImage(image, (int)fendaTec.getarray_x(i) , (int)fendaTec.getarray_y(i), (int)(fendaTec.getarray_x(i) +25), (int)(fendaTec.getarray_y(i) +25), 10*(i%12), 0, 10*((i%12)+1), 10, this);
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
		synchronized(fendaTec){
			// Takes one step of the timer's cycle early; it does not call update, so the new angle
			// shows only after the next tick.
			if(fendaTec.getCount()<FendaTec.maxcount){
				fendaTec.rightRotation();
				fendaTec.setCount(fendaTec.getCount()+1);
			}else{
				fendaTec.setCount(0);
			}
		}
		
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	
	public void mouseExited(MouseEvent e) {
		
	}

	
	public void mouseDragged(MouseEvent e) {
		
	}

	
	public void mouseMoved(MouseEvent e) {
		
	}

}
