/*
 * Shows a date chooser and a Print button; Print runs the DailyTransaction report for the chosen
 * date through ReportLoader on an entity manager that belongs to this window. The window registers
 * no list, table or buttons with BaseForm and uses only its date pattern.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.ReportLoader;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JRException;

/**
 * Prints the payments of one day.
 */
public class DailyTransactionReport extends BaseForm {

    /**
     * With nothing registered with BaseForm, the form state applied when the window opens changes
     * nothing here.
     */
    public DailyTransactionReport() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jLabel1 = new JLabel();
        // The chooser opens on the current date.
        dateField = new JDateChooser(new Date());
        printButton = new JButton();

        setClosable(true);
        setIconifiable(true);

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Date:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Uses the date pattern from BaseForm.
        dateField.setDateFormatString(dateFormat);
        dateField.setName("dateField"); // NOI18N

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        // Label, chooser and Print sit in one row, and the chooser is fixed at 140 wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(printButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(printButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sends the chosen date as the report parameter named date.
     */
    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        HashMap map = new HashMap();
        map.put("date", dateField.getDate());
        try {
            // The report runs on this window's entity manager.
            ReportLoader.loadReport("DailyTransaction", map, entityManager);
        } catch (JRException ex) {
            // A report failure is only logged; the user gets no message.
            Logger.getLogger(DailyTransactionReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JDateChooser dateField;
    /**
     * Made in initComponents and left null at design time in a GUI designer, so the window can
     * show there without a database.
     */
    private EntityManager entityManager;
    private JLabel jLabel1;
    private JButton printButton;
    // End of variables declaration//GEN-END:variables
}
