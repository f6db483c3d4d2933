/*
 * Shows a contract lookup, From and To date choosers and a Print button. The constructor sets the
 * dates to the first and last day of the current month. Print needs a picked contract and passes
 * its contract number, both dates and the logged-in user to the SOA report through ReportLoader,
 * on the window's own entity manager. Report errors are only logged.
 */
package form.report;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import entity.Contract;

import form.BaseForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Calendar;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import lookup.BaseLookup;

import net.sf.jasperreports.engine.JRException;

/**
 * Prints the statement of account of a picked contract for the bills between From and To.
 */
public class StatementOfAccountReport extends BaseForm {

    /**
     * Opens with the current month as the period.
     */
    public StatementOfAccountReport() {
        // Creates the entity manager that the next line registers with BaseForm.
        initComponents();
        // Registered so that getBaseEntityManager returns it; no list, table or buttons are
        // registered, so the form state applied on opening changes nothing here.
        setBaseEntityManager(entityManager);

        Calendar calendar = Calendar.getInstance();
        // Day 1 of the current month; the time of day stays the current one, as only the day field
        // changes.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        fromField.setDate(calendar.getTime());
        // getActualMaximum gives that month's length, for example 30 for a 30-day month, or 29 for
        // February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        toField.setDate(calendar.getTime());
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        entityManager = Beans.isDesignTime() ? null : Persistence.createEntityManagerFactory("PU").createEntityManager();
        jLabel1 = new JLabel();
        contractField = new BaseLookup();
        jLabel2 = new JLabel();
        fromField = new JDateChooser();
        jLabel3 = new JLabel();
        toField = new JDateChooser();
        printButton = new JButton();

        setClosable(true);
        setIconifiable(true);

        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("Contract:");
        jLabel1.setName("jLabel1"); // NOI18N

        // Set to look up contracts, so getEntity returns the Contract that the print handler casts
        // to.
        contractField.setLookupType(BaseLookup.LookupType.Contract);
        contractField.setName("contractField"); // NOI18N

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("From:");
        jLabel2.setName("jLabel2"); // NOI18N

        // Both choosers use the date pattern from BaseForm.
        fromField.setDateFormatString(dateFormat);
        fromField.setName("fromField"); // NOI18N

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("To:");
        jLabel3.setName("jLabel3"); // NOI18N

        toField.setDateFormatString(dateFormat);
        toField.setName("toField"); // NOI18N

        printButton.setMnemonic('P');
        printButton.setText("Print");
        printButton.setName("printButton"); // NOI18N
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels share one right-aligned column; the contract field stretches with the window,
        // both date choosers stay 140 wide, and Print aligns to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contractField, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                    .addComponent(fromField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .addComponent(printButton, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Each label is centred on its field's row, with a wider gap above Print.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(contractField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel2)
                    .addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(printButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // A missing contract stops printing with a message; the dates are passed on as chosen.
        if (contractField.getEntity() == null) {
            JOptionPane.showMessageDialog(this, "Please select a contract.");
            return;
        }
        HashMap map = new HashMap();
        // The report receives the contract number, not the contract itself.
        map.put("contractNo", ((Contract) contractField.getEntity()).getContractNo());
        map.put("startPeriod", fromField.getDate());
        map.put("endPeriod", toField.getDate());
        // The login parameter is the toString text of the logged-in user.
        map.put("login", LoginInfo.getUser().toString());
        try {
            // Runs on this window's entity manager; a JRException is only logged, and the user
            // sees no message.
            ReportLoader.loadReport("SOA", map, entityManager);
        } catch (JRException ex) {
            Logger.getLogger(StatementOfAccountReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_printButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BaseLookup contractField;
    /**
     * Made in initComponents, or left null at design time in a GUI designer; it is used for every
     * print from this window.
     */
    private EntityManager entityManager;
    private JDateChooser fromField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JButton printButton;
    private JDateChooser toField;
    // End of variables declaration//GEN-END:variables
}
