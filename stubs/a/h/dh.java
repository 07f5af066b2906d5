// Stand-in for the option library's option set: typed options read back by name, shown in a modal dialog.
package a.h;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Keeps named options in insertion order, each holding a choice String, Double, Boolean or bounded
 * Integer, and reads them back by name through c and the typed getters. a(JFrame) lays the options
 * out as label and field pairs, with a title row wherever the group changes. Each relation added
 * through R enables its target field only while its source field's current value equals the given
 * value, and this is rechecked on every action of the source field. OK writes every field back
 * into its option: text is parsed as a double, is raised to any dr.x lower bound, and keeps the
 * old value if it does not parse. Cancel leaves every option unchanged.
 */
public class dh
{
   private String name;
   private ArrayList items = new ArrayList();
   ArrayList relations = new ArrayList();
   private boolean confirmed;

   public dh(String name)
   {
      this.name = name;
   }

   public dQ a(String name, String[] choices, int index)
   {
      dQ item = add(name, choices[index]);
      item.choices = choices;
      return item;
   }

   public dQ a(String name, double value)
   {
      return add(name, new Double(value));
   }

   public dQ a(String name, boolean value)
   {
      return add(name, Boolean.valueOf(value));
   }

   public dQ a(String name, int value, int min, int max)
   {
      dQ item = add(name, new Integer(value));
      item.min = min;
      item.max = max;
      return item;
   }

   private dQ add(String name, Object value)
   {
      dQ item = new dQ(name, value);
      items.add(item);
      return item;
   }

   dQ item(String name)
   {
      for (int i = 0; i < items.size(); i++)
      {
         dQ item = (dQ) items.get(i);
         if (item.name.equals(name))
         {
            return item;
         }
      }
      return null;
   }

   public Object c(String name)
   {
      return item(name).value;
   }

   public double d(String name)
   {
      return ((Number) c(name)).doubleValue();
   }

   public boolean k(String name)
   {
      return ((Boolean) c(name)).booleanValue();
   }

   public String l(String name)
   {
      return (String) c(name);
   }

   public int a_4(String name)
   {
      return ((Number) c(name)).intValue();
   }

   /** Shows a modal dialog with one field per option; returns true on OK, which keeps the entered values. */
   public boolean a(JFrame owner)
   {
      final JDialog dialog = new JDialog(owner, name, true);
      final HashMap fields = new HashMap();
      JPanel panel = new JPanel(new GridLayout(0, 2, 6, 4));
      aA group = null;
      for (int i = 0; i < items.size(); i++)
      {
         dQ item = (dQ) items.get(i);
         if (item.group != null && item.group != group)
         {
            panel.add(new JLabel(item.group.title()));
            panel.add(new JLabel());
         }
         group = item.group;
         JComponent field;
         if (item.choices != null)
         {
            JComboBox box = new JComboBox(item.choices);
            box.setSelectedItem(item.value);
            field = box;
         }
         else if (item.value instanceof Boolean)
         {
            field = new JCheckBox("", ((Boolean) item.value).booleanValue());
         }
         else if (item.value instanceof Integer)
         {
            field = new JSpinner(new SpinnerNumberModel(((Integer) item.value).intValue(), item.min, item.max, 1));
         }
         else
         {
            field = new JTextField(String.valueOf(item.value));
         }
         panel.add(new JLabel(item.name));
         panel.add(field);
         fields.put(item, field);
      }

      ActionListener update = new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            enable(fields);
         }
      };
      for (int i = 0; i < relations.size(); i++)
      {
         Object source = fields.get(((Object[]) relations.get(i))[0]);
         if (source instanceof JComboBox)
         {
            ((JComboBox) source).addActionListener(update);
         }
         else
         {
            ((AbstractButton) source).addActionListener(update);
         }
      }
      enable(fields);

      confirmed = false;
      JButton ok = new JButton("OK");
      ok.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            for (int i = 0; i < items.size(); i++)
            {
               dQ item = (dQ) items.get(i);
               item.value = value(item, (JComponent) fields.get(item));
            }
            confirmed = true;
            dialog.dispose();
         }
      });
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            dialog.dispose();
         }
      });
      JPanel buttons = new JPanel();
      buttons.add(ok);
      buttons.add(cancel);
      dialog.getContentPane().add(panel, BorderLayout.CENTER);
      dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
      dialog.getRootPane().setDefaultButton(ok);
      dialog.pack();
      dialog.setLocationRelativeTo(owner);
      dialog.setVisible(true);
      return confirmed;
   }

   private void enable(HashMap fields)
   {
      for (int i = 0; i < relations.size(); i++)
      {
         Object[] relation = (Object[]) relations.get(i);
         dQ source = (dQ) relation[0];
         Object current = value(source, (JComponent) fields.get(source));
         ((JComponent) fields.get(relation[2])).setEnabled(relation[1].equals(current));
      }
   }

   private Object value(dQ item, JComponent field)
   {
      if (field instanceof JComboBox)
      {
         return ((JComboBox) field).getSelectedItem();
      }
      if (field instanceof JCheckBox)
      {
         return Boolean.valueOf(((JCheckBox) field).isSelected());
      }
      if (field instanceof JSpinner)
      {
         return ((JSpinner) field).getValue();
      }
      double v;
      try
      {
         v = Double.parseDouble(((JTextField) field).getText().trim());
      }
      catch (NumberFormatException e)
      {
         return item.value;
      }
      Double bound = (Double) item.attributes.get(dr.x);
      if (bound != null && v < bound.doubleValue())
      {
         v = bound.doubleValue();
      }
      return new Double(v);
   }
}
