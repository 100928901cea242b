/*
 * Opens a 300 by 200 window holding one text label; closing the window ends the program.
 */
import javax.swing.JFrame;
import javax.swing.JLabel;

public class FrameDemo {
    public static void main(String[] args) {
        JFrame frame = new JFrame("Frame Demo");
        frame.add(new JLabel("A window with a label"));
        frame.setSize(300, 200);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
