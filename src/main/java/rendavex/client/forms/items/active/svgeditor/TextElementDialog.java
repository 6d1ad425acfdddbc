/*
 * Swing dialog for editing a text element's font, size, style, rotation, colour and text, with the
 * text area serving as a live preview. The constructor attaches one shared handler to the colour
 * chooser, all four combos and the text area's keys. It then fills the combos from the installed
 * fonts and fixed ranges, selects the passed font, and shows the dialog. m_fontChoose stays false
 * during that setup, so population events are ignored. Once the flag is set, every edit rebuilds
 * the font and refreshes newFont, newColor, newText and newRotation. OK sets useNewSettings before
 * hiding, and callers read the getSelected* values after that.
 */
package rendavex.client.forms.items.active.svgeditor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rendavex.client.editor.Debug;

public class TextElementDialog extends JDialog {
	/**
	 * Working font, replaced by each handled combo change and used for the preview.
	 */
	private Font m_Font;
	private Color color;
	private String text;

	public synchronized boolean useNewSettings() {
        return useNewSettings;
    }
	/**
	 * Gate for the shared handler. It turns true only after the combos and the initial font are
	 * set up.
	 */
	private boolean m_fontChoose = false;
	private Frame owner;

	private Color newColor;
	private Font newFont;
	private String newText;
	private String newRotation;

	private boolean useNewSettings = false;

	public TextElementDialog(Frame owner, boolean modal, Font font, String text, Color color, String rotation) {
		super(owner, modal);

		this.owner = owner;
		this.m_Font = font;
		this.text = text;

		initComponents();

		setBounds(0, 0, 280, 280);
		setModal(true);

		// Seeded from the arguments so the getters return the starting values if no change is ever
		// handled.
		newFont = font;
		newColor = color;
		newText = text;
		newRotation = rotation;

		jColorChooser1.getSelectionModel().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				FontComboItemStateChanged(null);
			}
		});

		this.comboRotation.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				FontComboItemStateChanged(e);
			}
		});

		this.ComboStyle.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				FontComboItemStateChanged(e);
			}
		});

		this.FontCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				FontComboItemStateChanged(e);
			}
		});

		ComboSize.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				FontComboItemStateChanged(e);
			}
		});

		// All three key callbacks update the values. keyPressed runs before the character is
		// inserted, so it is keyReleased that captures the text after a keystroke.
		this.jTextArea1.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
				FontComboItemStateChanged(null);
			}

			public void keyPressed(KeyEvent e) {
				FontComboItemStateChanged(null);
			}

			public void keyReleased(KeyEvent e) {
				FontComboItemStateChanged(null);
			}
		});

		if (font != null) {
			this.m_Font = font;
		}

		GraphicsEnvironment ge;
		ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font fonty[];
		fonty = ge.getAllFonts();

		// Adds a font's name whenever its English family name is not already an item. The
		// comparison also covers the single " " entry the combo model starts with.
		String FontBefore = "";
		for (int i = 0; i < fonty.length; i++) {
			boolean nalezen = false;
			FontBefore = fonty[i].getFamily(java.util.Locale.ENGLISH);
			for (int j = 0; j < FontCombo.getItemCount(); j++) {
				if (FontBefore.compareTo((String) FontCombo.getItemAt(j)) == 0) {
					nalezen = true;
					break;
				}
			}
			if (nalezen == false) {
				FontCombo.addItem(fonty[i].getName());
			}
		}

		// Sizes 10 to 48 in steps of 2, as strings.
		for (int i = 10; i < 50; i += 2) {
			String cislo = "", previous = cislo;
			cislo = String.valueOf(i);
			ComboSize.addItem(cislo);
		}

		ComboStyle.addItem(String.valueOf("PLAIN"));
		ComboStyle.addItem(String.valueOf("BOLD"));
		ComboStyle.addItem(String.valueOf("ITALIC"));

		// An exact style comparison: a BOLD|ITALIC font has style 3, matches neither branch, and
		// shows PLAIN.
		if (font.getStyle() == Font.BOLD) {
			ComboStyle.setSelectedIndex(1);
		} else if (font.getStyle() == Font.ITALIC) {
			ComboStyle.setSelectedIndex(2);
		} else {
			ComboStyle.setSelectedIndex(0);
		}

		// Rotation choices 0 to 360 degrees inclusive (361 entries). The later setSelectedItem
		// needs an identical string such as "0".
		for (int i = 0; i < 361; i++) {
			String cislo = "";
			String previous = cislo;
			cislo = String.valueOf(i);
			
			this.comboRotation.addItem(cislo);
		}
		
		comboRotation.setSelectedItem(rotation);

		this.jColorChooser1.setColor(color);

		// titleFont's selections fire item events while m_fontChoose is still false, which is why
		// the flag is raised only afterwards.
		titleFont();
		m_fontChoose = true;

		// Overwrites the font description that titleFont wrote into the text area, so the area
		// starts with the element's own text.
		this.jTextArea1.setText(text);

		// For a modal dialog this blocks until OK or Storno hides it.
		show();
	}

	private void FontComboItemStateChanged(ItemEvent evt) {
		if (m_fontChoose == false) {
			return;
		}

		int velikost = 8 + ComboSize.getSelectedIndex();
		int styl = ComboStyle.getSelectedIndex();

		if (styl == -1) {
			styl = 0;
		}

		// Builds a name-style-size string that Font.decode parses. For example, Verdana, BOLD and
		// 20 give "Verdana-BOLD-20", which decodes to a 20-point bold Verdana. With no font
		// selected, the previous m_Font is kept.
		if (FontCombo.getSelectedIndex() != -1) {
			String str = "";
			str = (String) FontCombo.getSelectedItem();
			str = str + "-" + this.ComboStyle.getSelectedItem().toString();
			str = str + "-" + this.ComboSize.getSelectedItem().toString();
			Debug.write(str);
			Font m_Font = this.m_Font;
			this.m_Font = Font.decode(str);
		}

		// Rotation is kept as the combo's text, for example "45".
		this.newRotation = this.comboRotation.getSelectedItem().toString();
		
		String str = "Písmo: " + m_Font.getName();
		Debug.write(str);
					
		// Preview: the text area takes the new font and the chooser colour.
		this.jTextArea1.setFont(m_Font);
		this.jTextArea1.setForeground(jColorChooser1.getColor());

		this.color = jColorChooser1.getColor();

		// Publishes the current state. These fields are what the getters return after the dialog
		// closes.
		newColor = jColorChooser1.getColor();
		newFont = m_Font;
		newText = jTextArea1.getText();
	}

	public String getSelectedRotation() {
		return newRotation;
	}

	public Color getSelectedColor() {
		return newColor;
	}

	public Font getSelectedFont() {
		return newFont;
	}

	public String getSelectedText() {
		return newText;
	}

	/**
	 * Selects the combo entries for m_Font's name, style and size, then writes a description of
	 * the font into the preview in that font and the chooser colour. Style 0 maps to "NORMAL", and
	 * a combined style leaves the label empty.
	 */
	public void titleFont() {
		if (m_Font == null) {
			return;
		}

		String fntpopis = "";
		String styl = "";

		if (m_Font.getStyle() == Font.PLAIN) {
			styl = "NORMAL";
		}
		if (m_Font.getStyle() == Font.BOLD) {
			styl = "BOLD";
		}
		if (m_Font.getStyle() == Font.ITALIC) {
			styl = "ITALIC";
		}

		fntpopis = "Písmo: " + m_Font.getName() + ", " + styl + ", " + String.valueOf(m_Font.getSize());

		FontCombo.setSelectedItem(m_Font.getName());
		ComboStyle.setSelectedItem(styl);
		ComboSize.setSelectedItem(String.valueOf(m_Font.getSize()));

		jTextArea1.setText(fntpopis);
		jTextArea1.setFont(m_Font);
		jTextArea1.setForeground(jColorChooser1.getColor());
	}

	public static void main(String[] atgs) {
		Frame f = new Frame();
		Font font = new Font("Verdana", Font.BOLD, 20);
		Color color = new Color(0, 0, 0);

		// Opens the dialog on a bare frame with 20-point bold Verdana, empty text, black and
		// rotation "0".
		TextElementDialog jc = new TextElementDialog(f, true, font, "", color, "0");

	}

	// dale je nezirane NetBeansy...
	private JComboBox ComboSize;
	private JComboBox ComboStyle;
	private JComboBox FontCombo;
	private JComboBox comboRotation;
	private JButton jButton1;
	private JButton jButton2;
	private JColorChooser jColorChooser1;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea1;

	private void initComponents() {// GEN-BEGIN:initComponents
		jLabel5 = new JLabel();
		jScrollPane1 = new JScrollPane();
		jTextArea1 = new JTextArea();
		ComboStyle = new JComboBox<>();
		FontCombo = new JComboBox<>();
		ComboSize = new JComboBox<>();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jColorChooser1 = new JColorChooser();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jLabel1 = new JLabel();
		comboRotation = new JComboBox<>();

		setTitle("Vlastnosti textoveho elementu");
		// The constructor's later setBounds call replaces these bounds.
		setBounds(new java.awt.Rectangle(0, 0, 1000, 500));
		setMinimumSize(new java.awt.Dimension(800, 500));
		setModal(true);
		setResizable(false);
		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jLabel5.setText("Text:");
		getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, -1, -1));

		jTextArea1.setColumns(20);
		jTextArea1.setRows(5);
		jScrollPane1.setViewportView(jTextArea1);

		getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, 260, 170));

		getContentPane().add(ComboStyle, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 160, 131, -1));

		// The model starts with a single blank entry, and the constructor appends the installed
		// font names after it.
		FontCombo.setModel(new DefaultComboBoxModel<>(new String[] { " " }));
		getContentPane().add(FontCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 36, 260, -1));

		getContentPane().add(ComboSize, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 76, -1));

		jLabel3.setText("Písmo:");
		getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 13, -1, -1));

		jLabel4.setText("Velikost:");
		getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

		jLabel6.setText("Barva:");
		getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, -1, -1));

		jLabel7.setText("Styl písma:");
		getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 140, -1, -1));

		getContentPane().add(jColorChooser1, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 40, 500, -1));

		jButton1.setText("OK");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 430, -1, -1));

		jButton2.setText("Storno");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 430, -1, -1));

		jLabel1.setText("Rotace:");
		getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 80, -1, -1));

		getContentPane().add(comboRotation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 70, -1));

		pack();
	}// GEN-END:initComponents

	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		this.setVisible(false);
	}

	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		// Set before hiding so a modal caller, resumed by setVisible(false), already sees it.
		// Storno leaves it false even when the new* fields already hold edits.
		useNewSettings = true;
		
		this.setVisible(false);
	}

}
