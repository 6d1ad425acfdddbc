/*
 * Lets the user describe one chart series in a window where each control has a fixed position: its
 * title, whether points and legend are shown, a pen width from 1 to 10, and a colour. The
 * one-argument constructor opens in add mode, and pressing Přidat appends a new MyChartSerie to
 * the caller's list model. The two-argument constructor fills the fields from an existing series
 * and hides Přidat. The colour button keeps the chosen colour in m_color, which is read when the
 * series is built.
 */
package rendavex.client.editor;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

import rendavex.client.editor.items.MyChartSerie;

public class AddChartSerieDialog extends JFrame {

	private JLabel jLabel1;
	private JTextField EditTitle;
	private JCheckBox CheckShowPoints;
	private JSlider SliderWidth;
	private JLabel LabelWidth;
	private JPanel jPanel1;
	private JButton BtnColor;
	private JButton BtnCancel;
	private JButton BtnEdit;
	private JButton BtnAdd;
	private JCheckBox CheckLegend;
	/**
	 * This default list is replaced by the list passed to either constructor, and new series are
	 * appended to that list.
	 */
	private DefaultListModel seriesList = new DefaultListModel();
	/**
	 * The colour given to the next series: red in add mode, the series' own colour in edit mode.
	 */
	Color m_color;
	private MyChartSerie m_serie;

	public AddChartSerieDialog(DefaultListModel list){ //add
		this.initComponents();
		// Fixes the window at 280 by 220 at the screen origin, replacing the size set by pack() in
		// initComponents.
		this.setBounds(0,0,280,220);
		this.seriesList = list;
		m_color = Color.RED;
		BtnColor.setBackground(m_color);
		BtnEdit.setVisible(false);
		// Set here because the change listener runs only after the slider moves.
		LabelWidth.setText("Šířka pera: "+SliderWidth.getValue());
		show();
	}

	/**
	 * Edit mode shows the given series' values in the fields; the Upravit button has no listener,
	 * so nothing is written back.
	 */
	public AddChartSerieDialog(DefaultListModel list, MyChartSerie serie){ //edit
		this.initComponents();
		this.setBounds(0,0,270,220);
		this.m_serie = serie;
		this.seriesList = list;
		EditTitle.setText(serie.getTitle());
		CheckShowPoints.setSelected(serie.getShowPoints());
		CheckLegend.setSelected(serie.getShowLegend());
		SliderWidth.setValue(serie.getPenWidth());
		m_color = serie.getColor();
		BtnColor.setBackground(m_color);
		BtnAdd.setVisible(false);	
		// setValue fires no change event when the width equals the starting value of 1, so the
		// label is set explicitly.
		LabelWidth.setText("Šířka pera: "+SliderWidth.getValue());
		show();
	}

	private void initComponents() { 
		jLabel1 = new JLabel();
		EditTitle = new JTextField();
		CheckShowPoints = new JCheckBox();
		LabelWidth = new JLabel();
		SliderWidth = new JSlider();
		BtnColor = new JButton();
		jPanel1 = new JPanel();
		BtnAdd = new JButton();
		BtnEdit = new JButton();
		BtnCancel = new JButton();
		CheckLegend = new JCheckBox();

		setTitle("Chart serie dialog");
		setResizable(false);
		// With the null layout, each component is placed by its own setBounds call.
		getContentPane().setLayout(null);

		jLabel1.setText("Název datové řady");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(10, 10, 100, 14);
		getContentPane().add(EditTitle);
		EditTitle.setBounds(10, 30, 170, 20);

		CheckShowPoints.setText("Show points");
		CheckShowPoints.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		CheckShowPoints.setMargin(new java.awt.Insets(0, 0, 0, 0));
		getContentPane().add(CheckShowPoints);
		CheckShowPoints.setBounds(10, 140, 80, 15);

		LabelWidth.setText("Šířka pera:");
		getContentPane().add(LabelWidth);
		LabelWidth.setBounds(10, 60, 100, 14);

		// The pen width is limited to 1 to 10 and starts at 1.
		SliderWidth.setMaximum(10);
		SliderWidth.setMinimum(1);
		SliderWidth.setValue(1);
		SliderWidth.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				SliderWidthStateChanged(evt);
			}
		});

		getContentPane().add(SliderWidth);
		SliderWidth.setBounds(10, 80, 170, 20);

		BtnColor.setText("Barva");
		BtnColor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnColorActionPerformed(evt);
			}
		});

		getContentPane().add(BtnColor);
		BtnColor.setBounds(10, 110, 90, 23);

		jPanel1.setLayout(new GridLayout(1, 0));

		BtnAdd.setText("Přidat");
		BtnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnAddActionPerformed(evt);            }
		});

		jPanel1.add(BtnAdd);

		BtnEdit.setText("Upravit");
		jPanel1.add(BtnEdit);

		BtnCancel.setText("Zrušit");
		BtnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BtnCancelActionPerformed(evt);
			}
		});

		jPanel1.add(BtnCancel);

		getContentPane().add(jPanel1);
		jPanel1.setBounds(10, 170, 260, 20);

		CheckLegend.setSelected(true);
		CheckLegend.setText("Zobrazit legendu");
		CheckLegend.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		CheckLegend.setMargin(new java.awt.Insets(0, 0, 0, 0));
		getContentPane().add(CheckLegend);
		CheckLegend.setBounds(160, 140, 110, 15);

		pack();
	}

	private void BtnCancelActionPerformed(ActionEvent evt) {
		Debug.write("ChartSerie Zrusit pushed");
		dispose();
		Debug.write("AddCharSerieDialog disposed"); 
	}

	private void SliderWidthStateChanged(ChangeEvent evt) {
		LabelWidth.setText("Šířka pera: "+SliderWidth.getValue());
	}

	private void BtnAddActionPerformed(ActionEvent evt) {
		// An empty title adds nothing and leaves the dialog open without showing a message.
		if (EditTitle.getText().length()==0) return;
		MyChartSerie serie = new MyChartSerie();
		m_serie = serie;
		m_serie.setParameters(EditTitle.getText(),CheckShowPoints.isSelected(),
							  CheckLegend.isSelected(),SliderWidth.getValue(),
							  m_color, 1);
		// The series is added to the caller's list before the window closes.
		seriesList.addElement(m_serie);
		dispose();
	}

	private void BtnColorActionPerformed(ActionEvent evt) {
		// The chooser starts at white, not at the current colour.
		Color clr = JColorChooser.showDialog(this,"Vyběr barvy", Color.WHITE);
		// dialog cancelled: keep the current colour
		if (clr == null) return;
		BtnColor.setBackground(clr);
		m_color = clr;
	}

}
