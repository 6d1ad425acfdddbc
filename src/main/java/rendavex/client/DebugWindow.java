package rendavex.client;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window showing a debug text from the server (null after a server error shows empty).
 */
public class DebugWindow extends JFrame {

    public DebugWindow(String text) {
        super("Debug");
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        // Caret at the start so the scroll pane opens at the top of the text, not at its end.
        area.setCaretPosition(0);
        getContentPane().add(new JScrollPane(area));
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(800, 600);
    }
}
