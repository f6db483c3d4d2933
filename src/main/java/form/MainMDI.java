package form;

import com.toedter.calendar.JDateChooser;

import common.LoginInfo;
import common.ReportLoader;

import entity.Contract;
import entity.User;

import form.master.BankMaster;
import form.master.BuildingMaster;
import form.master.CompanyMaster;
import form.master.ContractMaster;
import form.master.SalesmanMaster;
import form.master.SeriesMaster;
import form.master.UnitMaster;
import form.master.UserMaster;
import form.master.UsergroupMaster;
import form.report.DailyTransactionReport;
import form.report.StatementOfAccountReport;
import form.transaction.BouncedChecksEntry;
import form.transaction.Checks;
import form.transaction.Contract2Entry;
import form.transaction.ContractEntry;
import form.transaction.PaymentEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;

import lookup.ContractDialog;

import net.sf.jasperreports.engine.JRException;

public class MainMDI extends javax.swing.JFrame {

    private List<JMenuItem> menuItems = new ArrayList<>();
    private String title = "Rental System by Acme";
    private final String version = "1.06";
    private final String website = "http://download.example/rental";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public MainMDI() {
        UIManager.put("nimbusDisabledText", Color.BLACK);
        UIManager.put("MenuItem[Disabled].textForeground",  Color.decode("#8e8f91"));
        UIManager.put("\"JCalendar\".background", Color.BLACK);
        try {
            initComponents();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Connection to the server could not be established.");
            System.exit(0);
        }
        loadShortcuts();
        checkVer();
        setTitle(title + " Version " + version);
        login();
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we) {

                int exit = JOptionPane.showConfirmDialog(null, "Are you sure you want to close this program?", null, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if (exit == JOptionPane.OK_OPTION) {
                    System.exit(0);
                }
            }
        });
        contractFileMenuItem.setVisible(false);
        reviewedPaymentsMenuItem.setVisible(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        skinsButtonGroup = new javax.swing.ButtonGroup();
        entityManager = java.beans.Beans.isDesignTime() ? null : javax.persistence.Persistence.createEntityManagerFactory("PU").createEntityManager();
        userQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT u FROM User u");
        userList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(userQuery.getResultList());
        systemQuery = java.beans.Beans.isDesignTime() ? null : entityManager.createQuery("SELECT s FROM System s");
        systemList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : systemQuery.getResultList();
        statusPanel = new javax.swing.JPanel();
        userLabel = new javax.swing.JLabel();
        dateLabel = new javax.swing.JLabel();
        desktopPane = new javax.swing.JDesktopPane();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        logoutMenuItem = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        changePasswordMenuItem = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        exitMenuItem = new javax.swing.JMenuItem();
        mastersMenu = new javax.swing.JMenu();
        CompanyMenuItem = new javax.swing.JMenuItem();
        BuildingMenuItem = new javax.swing.JMenuItem();
        contractFileMenuItem = new javax.swing.JMenuItem();
        UnitMenuItem = new javax.swing.JMenuItem();
        bankMenuItem = new javax.swing.JMenuItem();
        salesmanMenuItem = new javax.swing.JMenuItem();
        systemMenu = new javax.swing.JMenu();
        userAccountMenuItem = new javax.swing.JMenuItem();
        accessGroupMenuItem = new javax.swing.JMenuItem();
        seriesMenuItem = new javax.swing.JMenuItem();
        transactionsMenu = new javax.swing.JMenu();
        contractMenuItem = new javax.swing.JMenuItem();
        dormApartmentMenuItem = new javax.swing.JMenuItem();
        paymentEntryMenuItem = new javax.swing.JMenuItem();
        paymentUpdateMenuItem = new javax.swing.JMenuItem();
        bouncedPaymentMenuItem = new javax.swing.JMenuItem();
        reportsMenu = new javax.swing.JMenu();
        soaMenuItem = new javax.swing.JMenuItem();
        paymentSummaryMenuItem = new javax.swing.JMenuItem();
        monthlyTotalRentalMenuItem = new javax.swing.JMenuItem();
        tenantsMenuItem = new javax.swing.JMenuItem();
        contractEndMenuItem = new javax.swing.JMenuItem();
        lackingChecksMenuItem = new javax.swing.JMenuItem();
        ledgerMenuItem = new javax.swing.JMenuItem();
        checkReportMenuItem = new javax.swing.JMenuItem();
        reviewedPaymentsMenuItem = new javax.swing.JMenuItem();
        settingsMenu = new javax.swing.JMenu();
        skinsMenu = new javax.swing.JMenu();
        metalRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        nimbusRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        CDEMotifRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        WindowsRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        WindowsClassicRadioButtonMenuItem = new javax.swing.JRadioButtonMenuItem();
        changeFolderMenuItem = new javax.swing.JMenuItem();
        helpMenu = new javax.swing.JMenu();
        aboutMenuItem = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        statusPanel.setFont(new java.awt.Font("sansserif", 0, 10));

        userLabel.setText("Not logged in");
        userLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        dateLabel.setText(" ");
        dateLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addComponent(userLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 698, Short.MAX_VALUE)
                .addComponent(dateLabel)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(userLabel)
                    .addComponent(dateLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        desktopPane.setBackground(new java.awt.Color(204, 204, 204));

        fileMenu.setText("File");
        logoutMenuItem.setText("Logout");
        logoutMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(logoutMenuItem);
        fileMenu.add(jSeparator4);

        changePasswordMenuItem.setText("Change Password");
        changePasswordMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(changePasswordMenuItem);
        fileMenu.add(jSeparator5);

        exitMenuItem.setMnemonic('x');
        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        mastersMenu.setText("Masters");
        CompanyMenuItem.setText("Company");
        CompanyMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CompanyMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(CompanyMenuItem);

        BuildingMenuItem.setText("Building");
        BuildingMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BuildingMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(BuildingMenuItem);

        contractFileMenuItem.setText("Upload Contract");
        contractFileMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contractFileMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(contractFileMenuItem);

        UnitMenuItem.setText("Unit");
        UnitMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UnitMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(UnitMenuItem);

        bankMenuItem.setText("Bank");
        bankMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(bankMenuItem);

        salesmanMenuItem.setText("Agent");
        salesmanMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salesmanMenuItemActionPerformed(evt);
            }
        });
        mastersMenu.add(salesmanMenuItem);

        systemMenu.setText("System");
        userAccountMenuItem.setText("User Account");
        userAccountMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                userAccountMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(userAccountMenuItem);

        accessGroupMenuItem.setText("Access Group");
        accessGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accessGroupMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(accessGroupMenuItem);

        seriesMenuItem.setText("Series");
        seriesMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                seriesMenuItemActionPerformed(evt);
            }
        });
        systemMenu.add(seriesMenuItem);

        mastersMenu.add(systemMenu);

        menuBar.add(mastersMenu);

        transactionsMenu.setText("Client Transactions");
        contractMenuItem.setText("Contract");
        contractMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contractMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(contractMenuItem);

        dormApartmentMenuItem.setText("Dorm/Apartment");
        dormApartmentMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dormApartmentMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(dormApartmentMenuItem);

        paymentEntryMenuItem.setText("Payment Entry");
        paymentEntryMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentEntryMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(paymentEntryMenuItem);

        paymentUpdateMenuItem.setText("Payment Update");
        paymentUpdateMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentUpdateMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(paymentUpdateMenuItem);

        bouncedPaymentMenuItem.setText("Bounced Payment");
        bouncedPaymentMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bouncedPaymentMenuItemActionPerformed(evt);
            }
        });
        transactionsMenu.add(bouncedPaymentMenuItem);

        menuBar.add(transactionsMenu);

        reportsMenu.setText("Reports");
        soaMenuItem.setText("Generate SOA");
        soaMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                soaMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(soaMenuItem);

        paymentSummaryMenuItem.setText("Payment Summary");
        paymentSummaryMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                paymentSummaryMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(paymentSummaryMenuItem);

        monthlyTotalRentalMenuItem.setText("Monthly Total Rental");
        monthlyTotalRentalMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                monthlyTotalRentalMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(monthlyTotalRentalMenuItem);

        tenantsMenuItem.setText("Tenants");
        tenantsMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tenantsMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(tenantsMenuItem);

        contractEndMenuItem.setText("Contract End");
        contractEndMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contractEndMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(contractEndMenuItem);

        lackingChecksMenuItem.setText("Lacking Checks");
        lackingChecksMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lackingChecksMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(lackingChecksMenuItem);

        ledgerMenuItem.setText("Ledger");
        ledgerMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ledgerMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(ledgerMenuItem);

        checkReportMenuItem.setText("Check Report");
        checkReportMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkReportMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(checkReportMenuItem);

        reviewedPaymentsMenuItem.setText("Review Payments");
        reviewedPaymentsMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reviewedPaymentsMenuItemActionPerformed(evt);
            }
        });
        reportsMenu.add(reviewedPaymentsMenuItem);

        menuBar.add(reportsMenu);

        settingsMenu.setText("Settings");
        skinsMenu.setText("Skins");
        skinsButtonGroup.add(metalRadioButtonMenuItem);
        metalRadioButtonMenuItem.setText("Metal");
        metalRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(metalRadioButtonMenuItem);

        skinsButtonGroup.add(nimbusRadioButtonMenuItem);
        nimbusRadioButtonMenuItem.setSelected(true);
        nimbusRadioButtonMenuItem.setText("Nimbus");
        nimbusRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(nimbusRadioButtonMenuItem);

        skinsButtonGroup.add(CDEMotifRadioButtonMenuItem);
        CDEMotifRadioButtonMenuItem.setText("CDE/Motif");
        CDEMotifRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(CDEMotifRadioButtonMenuItem);

        skinsButtonGroup.add(WindowsRadioButtonMenuItem);
        WindowsRadioButtonMenuItem.setText("Windows");
        WindowsRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(WindowsRadioButtonMenuItem);

        skinsButtonGroup.add(WindowsClassicRadioButtonMenuItem);
        WindowsClassicRadioButtonMenuItem.setText("Windows Classic");
        WindowsClassicRadioButtonMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skinChanged(evt);
            }
        });
        skinsMenu.add(WindowsClassicRadioButtonMenuItem);

        settingsMenu.add(skinsMenu);

        changeFolderMenuItem.setText("Change Folder");
        changeFolderMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeFolderMenuItemActionPerformed(evt);
            }
        });
        settingsMenu.add(changeFolderMenuItem);

        menuBar.add(settingsMenu);

        helpMenu.setText("Help");
        aboutMenuItem.setText("About");
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        setJMenuBar(menuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(desktopPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(desktopPane, javax.swing.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
        System.exit(0);
    }//GEN-LAST:event_exitMenuItemActionPerformed

    private void logoutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoutMenuItemActionPerformed
        login();
    }//GEN-LAST:event_logoutMenuItemActionPerformed

    private void userAccountMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_userAccountMenuItemActionPerformed
        showMenu(UserMaster.class, evt);
    }//GEN-LAST:event_userAccountMenuItemActionPerformed

    private void seriesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_seriesMenuItemActionPerformed
        showMenu(SeriesMaster.class, evt);
    }//GEN-LAST:event_seriesMenuItemActionPerformed

    private void accessGroupMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_accessGroupMenuItemActionPerformed
        showMenu(UsergroupMaster.class, evt);
    }//GEN-LAST:event_accessGroupMenuItemActionPerformed

    private void changePasswordMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changePasswordMenuItemActionPerformed
        changePassword();
    }//GEN-LAST:event_changePasswordMenuItemActionPerformed

    private void skinChanged(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skinChanged

        setSkin(((javax.swing.JRadioButtonMenuItem) evt.getSource()).getText());
    }//GEN-LAST:event_skinChanged

    private void BuildingMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BuildingMenuItemActionPerformed
        showMenu(BuildingMaster.class, evt);
    }//GEN-LAST:event_BuildingMenuItemActionPerformed

    private void UnitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UnitMenuItemActionPerformed
        showMenu(UnitMaster.class, evt);
    }//GEN-LAST:event_UnitMenuItemActionPerformed

    private void contractMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contractMenuItemActionPerformed
        showMenu(ContractEntry.class, evt);
    }//GEN-LAST:event_contractMenuItemActionPerformed

    private void CompanyMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CompanyMenuItemActionPerformed
        showMenu(CompanyMaster.class, evt);
    }//GEN-LAST:event_CompanyMenuItemActionPerformed

    private void aboutMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutMenuItemActionPerformed
        showAbout();
    }//GEN-LAST:event_aboutMenuItemActionPerformed

    private void bankMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankMenuItemActionPerformed
        showMenu(BankMaster.class, evt);
    }//GEN-LAST:event_bankMenuItemActionPerformed

    private void contractFileMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contractFileMenuItemActionPerformed
        showMenu(ContractMaster.class, evt);
    }//GEN-LAST:event_contractFileMenuItemActionPerformed

    private void changeFolderMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeFolderMenuItemActionPerformed
        changeFolder();
    }//GEN-LAST:event_changeFolderMenuItemActionPerformed

    private void soaMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_soaMenuItemActionPerformed
        showMenu(StatementOfAccountReport.class, evt);
    }//GEN-LAST:event_soaMenuItemActionPerformed

    private void paymentEntryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_paymentEntryMenuItemActionPerformed
        showMenu(PaymentEntry.class, evt);
    }//GEN-LAST:event_paymentEntryMenuItemActionPerformed

    private void tenantsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tenantsMenuItemActionPerformed
        try {
            ReportLoader.showTenants(entityManager);
        } catch (JRException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_tenantsMenuItemActionPerformed

    private void reviewedPaymentsMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reviewedPaymentsMenuItemActionPerformed
        showMenu(DailyTransactionReport.class, evt);
    }//GEN-LAST:event_reviewedPaymentsMenuItemActionPerformed

    private void contractEndMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contractEndMenuItemActionPerformed

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date());

        cal1.set(Calendar.MONTH, Calendar.JANUARY);
        cal1.set(Calendar.DAY_OF_MONTH, 1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());

        cal2.set(Calendar.MONTH, Calendar.DECEMBER);
        cal2.set(Calendar.DAY_OF_MONTH, 31);

        final JDateChooser startdate = new JDateChooser(cal1.getTime());
        final JDateChooser enddate = new JDateChooser(cal2.getTime());

        startdate.setDateFormatString("MM/dd/yyyy");
        enddate.setDateFormatString("MM/dd/yyyy");

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("From: "), startdate, new JLabel("  To: "), enddate}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Contract End");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        startdate.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            ReportLoader.showContractEnd(startdate.getDate(), enddate.getDate(), entityManager);
        }
    }//GEN-LAST:event_contractEndMenuItemActionPerformed

    private void monthlyTotalRentalMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_monthlyTotalRentalMenuItemActionPerformed
        final JDateChooser date = new JDateChooser(new Date());
        date.setDateFormatString("MMM yyyy");
        JCheckBox showTotal = new JCheckBox();
        showTotal.setText("Show Total");
        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Month/Year(MMM yyyy): "), date, showTotal}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Monthly Rental");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        date.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            ReportLoader.showTotalRental(date.getDate(), showTotal.isSelected(), entityManager);
        }
    }//GEN-LAST:event_monthlyTotalRentalMenuItemActionPerformed

    private void lackingChecksMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lackingChecksMenuItemActionPerformed
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date());

        cal1.set(Calendar.MONTH, Calendar.JANUARY);
        cal1.set(Calendar.DAY_OF_MONTH, 1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());

        cal2.set(Calendar.MONTH, Calendar.DECEMBER);
        cal2.set(Calendar.DAY_OF_MONTH, 31);

        final JDateChooser startdate = new JDateChooser(cal1.getTime());
        final JDateChooser enddate = new JDateChooser(cal2.getTime());

        startdate.setDateFormatString("MM/dd/yyyy");
        enddate.setDateFormatString("MM/dd/yyyy");

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("From: "), startdate, new JLabel("  To: "), enddate}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Lacking Checks");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        startdate.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        // Use the chosen range; fall back to the current year when a field is left empty
        Date startDate = startdate.getDate() != null ? startdate.getDate() : cal1.getTime();
        Date endDate = enddate.getDate() != null ? enddate.getDate() : cal2.getTime();
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            ReportLoader.showLackingChecks(startDate, endDate, entityManager);
        }
    }//GEN-LAST:event_lackingChecksMenuItemActionPerformed

    private void paymentUpdateMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_paymentUpdateMenuItemActionPerformed
        showMenu(Checks.class, evt);
    }//GEN-LAST:event_paymentUpdateMenuItemActionPerformed

    private void salesmanMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_salesmanMenuItemActionPerformed
        showMenu(SalesmanMaster.class, evt);
    }//GEN-LAST:event_salesmanMenuItemActionPerformed

    private void bouncedPaymentMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bouncedPaymentMenuItemActionPerformed
        showMenu(BouncedChecksEntry.class, evt);
    }//GEN-LAST:event_bouncedPaymentMenuItemActionPerformed

    private void paymentSummaryMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_paymentSummaryMenuItemActionPerformed
        ContractDialog contractDialog = new ContractDialog(this, null, entityManager);
        contractDialog.loadData();
        contractDialog.setVisible(true);
        if (contractDialog.getPrimaryKey() != null) {
            Contract c = entityManager.find(Contract.class, contractDialog.getPrimaryKey());
            ReportLoader.showPaymentSummary(c.getContractNo(), entityManager);
        }

    }//GEN-LAST:event_paymentSummaryMenuItemActionPerformed

    private void ledgerMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ledgerMenuItemActionPerformed
        final JTextField yearField = new JTextField(new SimpleDateFormat("yyyy").format(new Date()));

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Year(yyyy): "), yearField}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Ledger");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        yearField.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            try {
                LoginInfo.setYear(Integer.parseInt(yearField.getText()));
                ReportLoader.showLedger(Integer.parseInt(yearField.getText()), entityManager);
            } catch (NumberFormatException ex) {
                JOptionPane.showMessageDialog(this, "Invalid Year.");
            } catch (JRException ex) {
                Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_ledgerMenuItemActionPerformed

    private void checkReportMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkReportMenuItemActionPerformed
        JDateChooser startDateField = new JDateChooser();
        JDateChooser endDateField = new JDateChooser();

        setFieldProperties(startDateField);
        setFieldProperties(endDateField);

        startDateField.setDateFormatString("MM/dd/yyyy");
        endDateField.setDateFormatString("MM/dd/yyyy");

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Start Date: "), startDateField, new JLabel("End Date: "), endDateField}, JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Select Date Range");
        dialog.setVisible(true);
        
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION) && startDateField.getDate() != null) {
            ReportLoader.showDailyCheckReport(startDateField.getDate(), endDateField.getDate(), entityManager);
        }
    }//GEN-LAST:event_checkReportMenuItemActionPerformed

    private void dormApartmentMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dormApartmentMenuItemActionPerformed
        showMenu(Contract2Entry.class, evt);
    }//GEN-LAST:event_dormApartmentMenuItemActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) throws InterruptedException, InvocationTargetException {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        java.awt.EventQueue.invokeAndWait(new Runnable() {

            public void run() {
                try {
                    for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                        if (info.getName().contains("Nimbus")) {
                            javax.swing.UIManager.setLookAndFeel(info.getClassName());
                            break;
                        }
                    }
                } catch (Exception ex) {
                    throw new Error(ex);
                }
            }
        });
        //</editor-fold>

        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                MainMDI main = new MainMDI();
                main.setExtendedState(main.getExtendedState() | javax.swing.JFrame.MAXIMIZED_BOTH);
                main.setVisible(true);
            }
        });
    }

    private void setSkin(String skin) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if (skin.endsWith(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    javax.swing.SwingUtilities.updateComponentTreeUI(this);
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainMDI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void setImage() {
        URL url = ClassLoader.getSystemResource("images/icon.png");
        Toolkit kit = Toolkit.getDefaultToolkit();
        Image img = kit.createImage(url);
        getFrames()[0].setIconImage(img);
    }

    private void checkVer() {
        if (systemList.isEmpty()) {
            entityManager.getTransaction().begin();
            entity.System s = new entity.System(true);
            s.setVersion("1.00");
            systemList.add(s);
            entityManager.persist(s);
            entityManager.getTransaction().commit();
        }
        int dbVer = Integer.parseInt(systemList.get(0).getVersion().replace(".", ""));
        int progVer = Integer.parseInt(version.replace(".", ""));
        if (progVer > dbVer) {
            entityManager.getTransaction().begin();
            systemList.get(0).setVersion(version);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Successfully updated to version " + version);
        } else if (dbVer != progVer) {
            JOptionPane.showMessageDialog(desktopPane, "Current installed version is " + version + ". Newer version is required to proceed. Redirecting to download site.");
            try {
                Desktop.getDesktop().browse(URI.create(website));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(desktopPane, e.getMessage());
            }
            exitMenuItem.doClick();
        }
    }

    // Prefixes every menu entry with "[n] " and uses n as its mnemonic
    private void loadShortcuts() {
        Integer count3 = 1;
        Integer count2 = 1;
        Integer count1 = 1;
        Component[] level1 = menuBar.getComponents();
        for (int i = 0; i < level1.length; i++) {
            if (level1[i] instanceof JMenu) {
                Component[] level2 = ((JMenu) level1[i]).getMenuComponents();
                for (int j = 0; j < level2.length; j++) {
                    if (level2[j] instanceof JMenu) {
                        Component[] level3 = ((JMenu) level2[j]).getMenuComponents();
                        for (int k = 0; k < level3.length; k++) {
                            if (level3[k] instanceof JMenuItem || (level3[k] instanceof JMenu)) {
                                ((JMenuItem) level3[k]).setText("[" + count3 + "] " + ((JMenuItem) level3[k]).getText());
                                ((JMenuItem) level3[k]).setMnemonic(count3.toString().charAt(0));
                                menuItems.add((JMenuItem) level3[k]);
                                count3++;
                            }
                        }
                        count3 = 1;
                    }
                    if ((level2[j] instanceof JMenuItem) || (level2[j] instanceof JMenu)) {
                        ((JMenuItem) level2[j]).setText("[" + count2 + "] " + ((JMenuItem) level2[j]).getText());
                        ((JMenuItem) level2[j]).setMnemonic(count2.toString().charAt(0));
                        menuItems.add((JMenuItem) level2[j]);
                        count2++;
                    }
                }
                count2 = 1;
            }
            if ((level1[i] instanceof JMenuItem) || (level1[i] instanceof JMenu)) {
                ((JMenuItem) level1[i]).setText("[" + count1 + "] " + ((JMenuItem) level1[i]).getText());
                ((JMenuItem) level1[i]).setMnemonic(count1.toString().charAt(0));
                menuItems.add((JMenuItem) level1[i]);
                count1++;
            }
        }
    }

    private void showMenu(final Class formClass, final ActionEvent evt) {
        showMenu(formClass, evt, null);
    }

    private void showMenu(final Class formClass, final ActionEvent evt, Object arg) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Component[] components = desktopPane.getComponents();
        boolean found = false;
        for (int i = 0; i < components.length; i++) {
            if (formClass.isInstance(components[i]) && components[i] instanceof BaseForm
                    && ((BaseForm) components[i]).getBaseTitle().equals(evt.getActionCommand().substring(4))) {
                try {
                    ((JInternalFrame) components[i]).setSelected(true);
                } catch (PropertyVetoException e) {
                }
                found = true;
            }
        }
        try {
            if (!found) {
                JInternalFrame newForm = null;
                if (arg != null) {
                    try {
                        newForm = (JInternalFrame) formClass.getConstructor(new Class[]{arg.getClass()}).newInstance(arg);
                    } catch (Exception e) {
                    }
                } else {
                    newForm = (JInternalFrame) formClass.newInstance();
                }
                desktopPane.add(newForm);
                if (newForm instanceof BaseForm && evt != null) {
                    ((BaseForm) newForm).setBaseTitle(evt.getActionCommand().substring(4));
                }
                newForm.show();
            }
        } catch (InstantiationException | IllegalAccessException e) {
        }
        setCursor(Cursor.getDefaultCursor());
    }

    public final void setMenuEnabled(boolean val) {
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(val);
        }

        if (val) {
            for (int i = 0; i < menuItems.size(); i++) {
                if (!(menuItems.get(i) instanceof JMenu) && !(menuItems.get(i) instanceof JRadioButtonMenuItem)
                        && !menuItems.get(i).getActionCommand().contains("Logout") && !menuItems.get(i).getActionCommand().contains("Exit")
                        && !menuItems.get(i).getActionCommand().contains("Change Password")
                        && !menuItems.get(i).getActionCommand().contains("About") && !menuItems.get(i).getActionCommand().contains("Website")) {
                    if (LoginInfo.hasRights(menuItems.get(i).getActionCommand().substring(4) + " - View")) {
                        menuItems.get(i).setEnabled(true);
                    } else {
                        menuItems.get(i).setEnabled(false);
                    }
                }
            }
        }
    }

    private void login() {
        if (desktopPane.getAllFrames().length > 0) {
            JOptionPane.showMessageDialog(this, "Please close all windows first before logging out.");
            return;
        }
        final JTextField userField = new JTextField();
        final JPasswordField passwordField = new JPasswordField();
        final JCheckBox toggleButton = new JCheckBox();

        toggleButton.setSelected(false);
        toggleButton.setText("Show Password");
        toggleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (toggleButton.isSelected()) {
                    passwordField.setEchoChar('\u0000');
                    toggleButton.setText("Hide ");
                } else {
                    passwordField.setEchoChar('*');
                    toggleButton.setText("Show");
                }
            }
        });

        JOptionPane jop = new JOptionPane(
                new Object[]{new JLabel("Enter User Name: "), userField, new JLabel("Enter Password: "), passwordField, toggleButton},
                JOptionPane.INFORMATION_MESSAGE, JOptionPane.OK_CANCEL_OPTION) {

            public void selectInitialValue() {
                userField.requestFocusInWindow();
            }
        };
        JDialog dialog = jop.createDialog(title);
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        userField.requestFocusInWindow();
                    }
                });
            }
        });

        dialog.setVisible(true);

        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            User u = entityManager.find(User.class, userField.getText());
            if (u == null) {
                JOptionPane.showMessageDialog(this, "Invalid User.");
                login();
                return;
            }

            entityManager.refresh(u);
            entityManager.refresh(entityManager.merge(u.getGroupCode()));

            String correctPassword = u.getPassword();
            if (u.getStatus() != 'A') {
                JOptionPane.showMessageDialog(this, "Unauthorized User.");
                login();
                return;
            }
            if (correctPassword.equals(new String(passwordField.getPassword()))) {
                LoginInfo.setUser(u, entityManager);
                setMenuEnabled(true);
                userLabel.setText("  Current User: " + u.getUserCode() + " - " + u.toString());
                dateLabel.setText("  Logged in at: " + new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(new Date()));
            } else {
                JOptionPane.showMessageDialog(this, "Invalid Password.");
                login();
            }
        } else {
            exitMenuItem.doClick();
        }
    }

    private void changePassword() {
        final JPasswordField jpf1 = new JPasswordField();
        final JPasswordField jpf2 = new JPasswordField();
        final JPasswordField jpf3 = new JPasswordField();

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Old Password: "), jpf1, new JLabel("Enter New Password: "), jpf2,
            new JLabel("Verify New Password: "), jpf3}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Password:");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        jpf1.requestFocusInWindow();
                    }
                });
            }
        });
        dialog.setVisible(true);

        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            User u = entityManager.merge(LoginInfo.getUser());
            String oldPassword = new String(jpf1.getPassword());
            if (!u.getPassword().equals(oldPassword)) {
                if (oldPassword != null) {
                    JOptionPane.showMessageDialog(this, "Invalid Password.");
                }
                return;
            }
            String newPassword1 = new String(jpf2.getPassword());
            if (newPassword1.length() < 6) {
                if (newPassword1 != null) {
                    JOptionPane.showMessageDialog(this, u.msgStringMustBeAtLeast("New Password", "6"));
                }
                return;
            }
            String newPassword2 = new String(jpf3.getPassword());
            if (!newPassword1.equals(newPassword2)) {
                if (newPassword2 != null) {
                    JOptionPane.showMessageDialog(this, "Passwords did not match.");
                }
                return;
            }
            entityManager.getTransaction().begin();
            u.update();
            u.setPassword(newPassword1);
            LoginInfo.setUser(u, entityManager);
            entityManager.getTransaction().commit();
            JOptionPane.showMessageDialog(this, "Password successfully changed.");
        }
    }

    private void showAbout() {
        Icon iconCompany = new ImageIcon();
        Icon iconVade = new ImageIcon(Toolkit.getDefaultToolkit().createImage(ClassLoader.getSystemResource("form/VadeFinalLogo.png")));

        JOptionPane jop = new JOptionPane(new Object[]{new JLabel(iconCompany), new JLabel(title), new JLabel("Version " + version), new JLabel(website),
            new JLabel(" "), new JLabel(iconVade), new JLabel(" "), new JLabel("Acme Software Group"), new JLabel("(032) 555 0100 (Cebu)"),
            new JLabel("(02) 555 0101 (Manila)"), new JLabel("support@acme.example")});
        JDialog dialog = jop.createDialog("About");
        dialog.setVisible(true);
    }

    private void changeFolder() {
        final JTextField field = new JTextField();
        field.setText(LoginInfo.getUser().getFolder());
        JOptionPane jop = new JOptionPane(new Object[]{new JLabel("Enter Folder:"), field}, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = jop.createDialog("Folder Path");
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        field.requestFocusInWindow();
                    }
                });
            }
        });

        dialog.setVisible(true);
        if (jop.getValue() != null && jop.getValue().equals(JOptionPane.OK_OPTION)) {
            entityManager.getTransaction().begin();
            LoginInfo.setUser(entityManager.merge(LoginInfo.getUser()), entityManager);
            LoginInfo.getUser().setFolder(field.getText());
            entityManager.getTransaction().commit();
        }
    }
    protected void setFieldProperties(Component component) {
        if (component instanceof javax.swing.JFormattedTextField) {
            DefaultFormatterFactory factory = (DefaultFormatterFactory) ((javax.swing.JFormattedTextField) component).getFormatterFactory();
            if (factory != null) {
                factory.setDisplayFormatter(null);
                factory.setEditFormatter(null);
                ((JFormattedTextField) component).setFormatterFactory(factory);
            }
            if (((JFormattedTextField) component).getFormatter() instanceof DefaultFormatter) {
                ((DefaultFormatter) ((JFormattedTextField) component).getFormatter()).setCommitsOnValidEdit(true);
                ((DefaultFormatter) ((JFormattedTextField) component).getFormatter()).setAllowsInvalid(true);
                ((DefaultFormatter) ((JFormattedTextField) component).getFormatter()).setOverwriteMode(false);
            }
        }
        if (component instanceof JDateChooser) {
            ((JDateChooser) component).addPropertyChangeListener(
                    new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent pce) {
                            Calendar date = Calendar.getInstance();
                            if (pce.getPropertyName().equals("date") && pce.getNewValue() != null) {
                                date.setTime((Date) pce.getNewValue());
                                date.set(Calendar.HOUR_OF_DAY, 0);
                                date.set(Calendar.MINUTE, 0);
                                date.set(Calendar.SECOND, 0);
                                date.set(Calendar.MILLISECOND, 0);
                                if (date.get(Calendar.YEAR) < 100) {
                                    date.add(Calendar.YEAR, 2000);
                                }
                                ((JDateChooser) pce.getSource()).setDate(date.getTime());
                            }
                        }
                    });
        }
    }        // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem BuildingMenuItem;
    private javax.swing.JRadioButtonMenuItem CDEMotifRadioButtonMenuItem;
    private javax.swing.JMenuItem CompanyMenuItem;
    private javax.swing.JMenuItem UnitMenuItem;
    private javax.swing.JRadioButtonMenuItem WindowsClassicRadioButtonMenuItem;
    private javax.swing.JRadioButtonMenuItem WindowsRadioButtonMenuItem;
    private javax.swing.JMenuItem aboutMenuItem;
    private javax.swing.JMenuItem accessGroupMenuItem;
    private javax.swing.JMenuItem bankMenuItem;
    private javax.swing.JMenuItem bouncedPaymentMenuItem;
    private javax.swing.JMenuItem changeFolderMenuItem;
    private javax.swing.JMenuItem changePasswordMenuItem;
    private javax.swing.JMenuItem checkReportMenuItem;
    private javax.swing.JMenuItem contractFileMenuItem;
    private javax.swing.JMenuItem contractMenuItem;
    private javax.swing.JMenuItem dormApartmentMenuItem;
    private javax.swing.JLabel dateLabel;
    private javax.swing.JDesktopPane desktopPane;
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpMenu;
    private javax.swing.JMenuItem contractEndMenuItem;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JMenuItem lackingChecksMenuItem;
    private javax.swing.JMenuItem ledgerMenuItem;
    private javax.swing.JMenuItem logoutMenuItem;
    private javax.swing.JMenu mastersMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JRadioButtonMenuItem metalRadioButtonMenuItem;
    private javax.swing.JMenuItem monthlyTotalRentalMenuItem;
    private javax.swing.JMenuItem paymentSummaryMenuItem;
    private javax.swing.JRadioButtonMenuItem nimbusRadioButtonMenuItem;
    private javax.swing.JMenuItem paymentEntryMenuItem;
    private javax.swing.JMenuItem paymentUpdateMenuItem;
    private javax.swing.JMenu reportsMenu;
    private javax.swing.JMenuItem reviewedPaymentsMenuItem;
    private javax.swing.JMenuItem salesmanMenuItem;
    private javax.swing.JMenuItem seriesMenuItem;
    private javax.swing.JMenu settingsMenu;
    private javax.swing.ButtonGroup skinsButtonGroup;
    private javax.swing.JMenu skinsMenu;
    private javax.swing.JMenuItem soaMenuItem;
    private javax.swing.JPanel statusPanel;
    private java.util.List<entity.System> systemList;
    private javax.swing.JMenu systemMenu;
    private javax.persistence.Query systemQuery;
    private javax.swing.JMenuItem tenantsMenuItem;
    private javax.swing.JMenu transactionsMenu;
    private javax.swing.JMenuItem userAccountMenuItem;
    private javax.swing.JLabel userLabel;
    private java.util.List<entity.User> userList;
    private javax.persistence.Query userQuery;
    // End of variables declaration//GEN-END:variables
}
