-- Schema of the rental database (MariaDB). It drops and recreates every table the program maps,
-- so running it again starts from an empty database with only the seed rows below.
--
--   mysql -uroot -e 'CREATE DATABASE IF NOT EXISTS rental'
--   mysql -uroot rental < schema.sql
--
-- Column names are chosen so that the native SQL of the lookups resolves: PaymentDate is only in
-- paymentsummary; CustomerName only in contract; BankCode, CheckNo, DepositDate and MemoNo only in
-- payment (contract keeps its bank in a column named Bank). CreatedID is nullable everywhere,
-- because the system row is written before anyone logs in.

SET NAMES utf8mb4;
SET FOREIGN_KEY_CHECKS = 0;

DROP TABLE IF EXISTS `bank`;
DROP TABLE IF EXISTS `bill`;
DROP TABLE IF EXISTS `building`;
DROP TABLE IF EXISTS `company`;
DROP TABLE IF EXISTS `contract`;
DROP TABLE IF EXISTS `contractfile`;
DROP TABLE IF EXISTS `memo`;
DROP TABLE IF EXISTS `payment`;
DROP TABLE IF EXISTS `paymentsummary`;
DROP TABLE IF EXISTS `salesman`;
DROP TABLE IF EXISTS `series`;
DROP TABLE IF EXISTS `system`;
DROP TABLE IF EXISTS `unit`;
DROP TABLE IF EXISTS `unitcontract`;
DROP TABLE IF EXISTS `user`;
DROP TABLE IF EXISTS `usergroup`;

SET FOREIGN_KEY_CHECKS = 1;

-- ---------------------------------------------------------------- masters

CREATE TABLE `company` (
  `CompanyCode` VARCHAR(15) NOT NULL,
  `CompanyName` VARCHAR(100) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`CompanyCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `building` (
  `BuildingCode` VARCHAR(15) NOT NULL,
  `BuildingName` VARCHAR(100) NULL,
  `CompanyCode` VARCHAR(15) NULL,
  `WaterRate` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`BuildingCode`),
  KEY `idx_building_CompanyCode` (`CompanyCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `bank` (
  `BankCode` VARCHAR(15) NOT NULL,
  `BankName` VARCHAR(100) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`BankCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `salesman` (
  `SalesManCode` VARCHAR(15) NOT NULL,
  `SalesManName` VARCHAR(100) NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'A',
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SalesManCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `series` (
  `SeriesCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(255) NULL,
  `LastNumber` INT NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SeriesCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `usergroup` (
  `GroupCode` VARCHAR(15) NOT NULL,
  `GroupName` VARCHAR(100) NULL,
  `Rights` TEXT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`GroupCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `user` (
  `UserCode` VARCHAR(15) NOT NULL,
  `Password` VARCHAR(45) NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'A',
  `GroupCode` VARCHAR(15) NULL,
  `Folder` VARCHAR(255) NULL,
  `BuildingCode` VARCHAR(15) NULL,
  `LastName` VARCHAR(45) NULL,
  `FirstName` VARCHAR(45) NULL,
  `MiddleName` VARCHAR(45) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`UserCode`),
  KEY `idx_user_GroupCode` (`GroupCode`),
  KEY `idx_user_BuildingCode` (`BuildingCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `system` (
  `SystemID` INT NOT NULL AUTO_INCREMENT,
  `Version` VARCHAR(10) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`SystemID`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `unit` (
  `UnitID` INT NOT NULL AUTO_INCREMENT,
  `UnitName` VARCHAR(45) NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'A',
  `TypeOfProperty` VARCHAR(45) NULL,
  `BuildingCode` VARCHAR(15) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`UnitID`),
  KEY `idx_unit_BuildingCode` (`BuildingCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- ---------------------------------------------------------------- contracts

CREATE TABLE `contract` (
  `ContractNo` VARCHAR(20) NOT NULL,
  `CustomerName` VARCHAR(255) NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'N',
  `ContractStart` DATE NULL,
  `ContractEnd` DATE NULL,
  `BuildingCode` VARCHAR(15) NULL,
  `ElectricityMultiplier` DOUBLE NOT NULL DEFAULT 0,
  `WaterMultiplier` DOUBLE NOT NULL DEFAULT 0,
  `RentRate` DOUBLE NOT NULL DEFAULT 0,
  `TotalSqm` DOUBLE NOT NULL DEFAULT 0,
  `CusaCharge` DOUBLE NOT NULL DEFAULT 0,
  `Deposit` DOUBLE NOT NULL DEFAULT 0,
  `AlfrescoRentRate` DOUBLE NOT NULL DEFAULT 0,
  `TotalAlfrescoSqm` DOUBLE NOT NULL DEFAULT 0,
  `ConstructionBond` DOUBLE NOT NULL DEFAULT 0,
  `DeclaredRent` DOUBLE NOT NULL DEFAULT 0,
  `EscalationRate` DOUBLE NOT NULL DEFAULT 0,
  `WtaxRate` DOUBLE NOT NULL DEFAULT 0,
  `PaymentType` CHAR(1) NULL,
  `EscalationType` CHAR(1) NULL,
  `ElectricityStatus` CHAR(1) NULL,
  `WaterStatus` CHAR(1) NULL,
  `EscalationDate` DATE NULL,
  `DateIssued` DATE NULL,
  `NumberOfMonths` INT NOT NULL DEFAULT 0,
  `NumberOfMonthsDeposit` INT NULL,
  `Years` INT NULL,
  `Bank` VARCHAR(15) NULL,
  `Address` VARCHAR(255) NULL,
  `Email` VARCHAR(100) NULL,
  `Industry` VARCHAR(100) NULL,
  `PlaceIssued` VARCHAR(100) NULL,
  `Tin` VARCHAR(45) NULL,
  `Repairs` TEXT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`ContractNo`),
  KEY `idx_contract_BuildingCode` (`BuildingCode`),
  KEY `idx_contract_Bank` (`Bank`),
  KEY `idx_contract_CustomerName` (`CustomerName`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `unitcontract` (
  `UnitContractID` INT NOT NULL AUTO_INCREMENT,
  `ContractNo` VARCHAR(20) NULL,
  `UnitID` INT NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`UnitContractID`),
  KEY `idx_unitcontract_ContractNo` (`ContractNo`),
  KEY `idx_unitcontract_UnitID` (`UnitID`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `contractfile` (
  `ContractFileID` INT NOT NULL AUTO_INCREMENT,
  `ContractName` VARCHAR(45) NOT NULL,
  `ContractFile` LONGBLOB NOT NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'A',
  `ContractNo` VARCHAR(20) NULL,
  `UploadedBy` VARCHAR(15) NULL,
  `UploadedDate` DATETIME NOT NULL,
  `Description` VARCHAR(255) NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`ContractFileID`),
  KEY `idx_contractfile_ContractNo` (`ContractNo`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `bill` (
  `BillID` BIGINT NOT NULL AUTO_INCREMENT,
  `ContractNo` VARCHAR(20) NOT NULL,
  `BillType` CHAR(1) NOT NULL,
  `StartPeriod` DATE NOT NULL,
  `EndPeriod` DATE NOT NULL,
  `Price` DOUBLE NOT NULL DEFAULT 0,
  `CUSA` DOUBLE NOT NULL DEFAULT 0,
  `EscalationRate` FLOAT NULL,
  `VAT` DOUBLE NOT NULL DEFAULT 0,
  `Withholding` DOUBLE NOT NULL DEFAULT 0,
  `DueAmount` DOUBLE NOT NULL DEFAULT 0,
  `PaidAmount` DOUBLE NOT NULL DEFAULT 0,
  `Status` TINYINT(1) NOT NULL DEFAULT 0,
  `SOASeries` VARCHAR(45) NULL,
  `PreviousReading` DOUBLE NULL,
  `PreviousReadingDate` DATETIME NULL,
  `CurrentReading` DOUBLE NULL,
  `CurrentReadingDate` DATETIME NULL,
  `BaseAmount` DOUBLE NOT NULL DEFAULT 0,
  `Vatable` TINYINT(1) NULL,
  `ServiceCharge` DOUBLE NOT NULL DEFAULT 0,
  `Rent` DOUBLE NOT NULL DEFAULT 0,
  `Water` DOUBLE NOT NULL DEFAULT 0,
  `Penalty` DOUBLE NOT NULL DEFAULT 0,
  `Electricity` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`BillID`),
  KEY `idx_bill_ContractNo` (`ContractNo`, `StartPeriod`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- ---------------------------------------------------------------- payments

CREATE TABLE `paymentsummary` (
  `PaymentNo` VARCHAR(20) NOT NULL,
  `ContractNo` VARCHAR(20) NULL,
  `PaymentDate` DATE NULL,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`PaymentNo`),
  KEY `idx_paymentsummary_ContractNo` (`ContractNo`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

CREATE TABLE `payment` (
  `PaymentID` BIGINT NOT NULL AUTO_INCREMENT,
  `PaymentNo` VARCHAR(20) NULL,
  `BillID` BIGINT NULL,
  `MemoNo` VARCHAR(20) NULL,
  `PaymentType` CHAR(1) NULL,
  `BankCode` VARCHAR(15) NULL,
  `CheckNo` VARCHAR(45) NULL,
  `DepositDate` DATE NULL,
  `PaidAmount` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`PaymentID`),
  KEY `idx_payment_PaymentNo` (`PaymentNo`),
  KEY `idx_payment_BillID` (`BillID`),
  KEY `idx_payment_MemoNo` (`MemoNo`),
  KEY `idx_payment_BankCode` (`BankCode`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- The memo's PaymentNo refers to payment.PaymentNo (the summary number), not to PaymentID.
CREATE TABLE `memo` (
  `MemoNo` VARCHAR(20) NOT NULL,
  `MemoDate` DATE NOT NULL,
  `Remarks` TEXT NULL,
  `Remarks2` TEXT NULL,
  `Status` CHAR(1) NOT NULL DEFAULT 'N',
  `ApprovedBy` VARCHAR(15) NULL,
  `ApprovedDate` DATETIME NULL,
  `PaymentNo` VARCHAR(20) NULL,
  `ContractNo` VARCHAR(20) NULL,
  `PreparedBy` VARCHAR(15) NULL,
  `CounterNo` VARCHAR(255) NULL,
  `Amount` DOUBLE NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NULL,
  `CreatedDate` DATETIME NULL,
  `UpdatedID` VARCHAR(15) NULL,
  `UpdatedDate` DATETIME NULL,
  PRIMARY KEY (`MemoNo`),
  KEY `idx_memo_PaymentNo` (`PaymentNo`),
  KEY `idx_memo_ContractNo` (`ContractNo`),
  KEY `idx_memo_PreparedBy` (`PreparedBy`),
  KEY `idx_memo_ApprovedBy` (`ApprovedBy`)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4;

-- ---------------------------------------------------------------- seed

INSERT INTO `usergroup` (`GroupCode`, `GroupName`, `Rights`, `CreatedDate`) VALUES ('ADMIN', 'Administrator', CONCAT_WS(CHAR(10 USING utf8mb4),
  'Company - View',
  'Building - View',
  'Upload Contract - View',
  'Unit - View',
  'Bank - View',
  'Agent - View',
  'User Account - View',
  'Access Group - View',
  'Series - View',
  'Contract - View',
  'Dorm/Apartment - View',
  'Payment Entry - View',
  'Payment Update - View',
  'Bounced Payment - View',
  'Generate SOA - View',
  'Payment Summary - View',
  'Monthly Total Rental - View',
  'Tenants - View',
  'Contract End - View',
  'Lacking Checks - View',
  'Ledger - View',
  'Check Report - View',
  'Review Payments - View',
  'Change Folder - View',
  'Contract - View Rent'), NOW());

INSERT INTO `user` (`UserCode`, `Password`, `Status`, `GroupCode`, `LastName`, `FirstName`, `MiddleName`, `CreatedDate`)
VALUES ('admin', 'admin123', 'A', 'ADMIN', 'Administrator', 'System', '', NOW());

INSERT INTO `system` (`Version`, `CreatedDate`) VALUES ('1.06', NOW());
