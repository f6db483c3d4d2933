/*
 * Checks Bill's computed amounts, which readings each bill type keeps, and how periods, contract
 * dates and latest readings are derived from the bills in the contract's list.
 */
package entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Bill's due-amount, reading and period rules.
 */
public class BillTest {

    private static Date date(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    /**
     * Also adds the bill to the contract's list, since periods and readings are looked up among
     * the contract's bills.
     */
    private static Bill bill(Contract contract, char type) {
        Bill bill = new Bill();
        bill.setBillType(type);
        bill.setContractNo(contract);
        contract.getBillList().add(bill);
        return bill;
    }

    @Test
    public void dueAmountFollowsTheBillType() {
        Contract contract = new Contract();
        Bill rent = bill(contract, 'R');
        rent.setPrice(1000);
        rent.setVat(120);
        rent.setWithholding(50);
        // Rent: 1000 + 120 VAT − 50 withholding = 1070.
        assertEquals(1070, rent.getDueAmount(), 0.001);

        Bill water = bill(contract, 'W');
        water.setPrice(10);
        water.setServiceCharge(20);
        water.setPreviousReading(100d);
        water.setCurrentReading(150d);
        // Water: (150 − 100) × 10 + 20 service charge = 520.
        assertEquals(520, water.getDueAmount(), 0.001);

        Bill cusa = bill(contract, 'C');
        cusa.setCusa(6000);
        assertEquals(6000, cusa.getDueAmount(), 0.001);

        Bill dorm = bill(contract, 'Z');
        dorm.setPrice(5);
        dorm.setPreviousReading(100d);
        dorm.setCurrentReading(120d);
        dorm.setRent(3000);
        dorm.setWater(150);
        dorm.setPenalty(50);
        assertEquals(100, dorm.getElectricity(), 0.001);
        // Dorm: electricity is (120 − 100) × 5 = 100, then 3000 + 150 + 50 + 100 = 3300.
        assertEquals(3300, dorm.getDueAmount(), 0.001);

        Bill other = bill(contract, 'X');
        other.setPrice(500);
        // An unknown type owes nothing, whatever its price.
        assertEquals(0, other.getDueAmount(), 0.001);
    }

    @Test
    public void readingsAreKeptOnlyForMeteredTypes() {
        Contract contract = new Contract();
        Bill rent = bill(contract, 'R');
        rent.setCurrentReading(150d);
        rent.setCurrentReadingDate(new Date());
        // Rent keeps neither a reading nor its date.
        assertNull(rent.getCurrentReading());
        assertNull(rent.getCurrentReadingDate());

        Bill dorm = bill(contract, 'Z');
        dorm.setCurrentReading(150d);
        dorm.setCurrentReadingDate(new Date());
        assertEquals(150d, dorm.getCurrentReading(), 0.001);
        // Dorm keeps the reading but not its date.
        assertNull(dorm.getCurrentReadingDate());
    }

    @Test
    public void periodsFollowTheContractsBills() throws Exception {
        Contract contract = new Contract();
        contract.setContractStart(date("2026-01-15"));
        contract.setNumberOfMonths(2);
        Bill first = bill(contract, 'E');
        first.setStartPeriod(date("2026-01-15"));
        // A period runs one month less a day: 2026-01-15 to 2026-02-14.
        assertEquals(date("2026-02-14"), first.getEndPeriod());
        // Two months from 2026-01-15, less a day.
        assertEquals(date("2026-03-14"), contract.getContractEnd());
        Bill next = new Bill();
        next.setContractNo(contract);
        // The next E period starts the day after the last E bill ends; a type with no bills starts
        // at the contract start.
        assertEquals(date("2026-02-15"), next.getNextPeriod('E'));
        assertEquals(date("2026-01-15"), first.getNextPeriod('W'));

        first.setCurrentReading(200d);
        first.setCurrentReadingDate(date("2026-02-14"));
        Bill second = bill(contract, 'E');
        second.setCurrentReading(260d);
        second.setCurrentReadingDate(date("2026-03-14"));
        // The reading with the latest date wins: 260 of 2026-03-14 over 200 of 2026-02-14.
        assertEquals(260d, first.getLatestReading('E'), 0.001);
        assertEquals(date("2026-03-14"), first.getLastReadingDate('E'));

        Bill undated = bill(contract, 'E');
        undated.setCurrentReading(300d);
        // Both lookups ignore a reading that has no date.
        assertEquals(260d, first.getLatestReading('E'), 0.001);
        assertEquals(260d, first.getLatestReading2('E'), 0.001);
        undated.setStartPeriod(date("2025-12-15"));
        // A bill starting before the contract moves the contract start back to that bill's start.
        assertEquals(date("2025-12-15"), contract.getContractStart());
    }
}
