/*
 * Collects rejected import records in memory and writes them to a delimited text log, with every
 * field in double quotes. addDiscardRecord and addDiscardRecordList fill the buffer, and
 * dumpDiscardRecord writes it out when the size limit would be passed. On its first write,
 * dumpHeader opens the writer and writes the header line. closeWriter must be called at the end to
 * write what is still buffered and to close the file.
 */
package com.ibm.rational.clearquest.importtool;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CQDiscardDataHandler {
	/**
	 * Discard data storage (EList>>String)
	 */
	private EList discardDataList_ = null;

	private long discardDataLimit_ = 100;
	/**
	 * Header information Elements in this list are String
	 */
	private EList header_ = null;

	private boolean isHeaderDumped_ = false;

	private BufferedWriter writer_ = null;

	private String discardDataLog_ = null;

	private static final String Double_Quote = "\"";

	private String delimiter_ = ",";

	private String codePage_ = "UTF-8";

	private static final String Default_Encoding = "UTF-8";

	public CQDiscardDataHandler(long discardDataLimit, EList header,
			String discardDataLog, String codePage) {
		discardDataLimit_ = discardDataLimit;
		header_ = header;
		discardDataLog_ = discardDataLog;
		codePage_ = codePage;
	}

	public CQDiscardDataHandler() {
	}

	public void addDiscardRecord(EList record) throws IOException {
		if (discardDataList_ == null) {
			discardDataList_ = new BasicEList();
		}

		// The buffer is written out before the new record is added, so with a limit of 100 the
		// 101st call writes 100 records and then holds only the new one.
		if (discardDataList_.size() >= discardDataLimit_) {
			dumpDiscardRecord();
		}

		discardDataList_.add(record);
	}

	public void addDiscardRecordList(EList records) throws IOException {
		if (discardDataList_ == null) {
			discardDataList_ = new BasicEList();
		}

		// The whole batch is added after the flush, so the buffer can go past the limit. With a
		// limit of 100, 30 buffered records and a batch of 80, the 30 are written and 80 are kept.
		if (discardDataList_.size() + records.size() > discardDataLimit_) {
			dumpDiscardRecord();
		}

		discardDataList_.addAll(records);

	}

	public void dumpHeader() throws IOException {
		if (isHeaderDumped_)
			return;

		if (writer_ == null && discardDataLog_ != null
				&& discardDataLog_.length() > 0) {
			openWriter();
		}

		// A null or empty header writes nothing and leaves isHeaderDumped_ false, so each later
		// flush calls this again.
		if (header_ == null || header_.size() <= 0)
			return;

		String headerLine = Double_Quote.concat(getItem(header_, 0)).concat(
				Double_Quote);

		for (int i = 1; i < header_.size(); i++) {
			headerLine = headerLine.concat(delimiter_).concat(Double_Quote)
					.concat(getItem(header_, i)).concat(Double_Quote);
		}

		writer_.write(headerLine);

		writer_.newLine();

		isHeaderDumped_ = true;
	}

	private String getItem(EList list, int index) {
		String item = (String) list.get(index);

		// Doubles each embedded quote so the field stays inside its quotes: a"b becomes a""b.
		item = item.replaceAll("\"", Double_Quote.concat(Double_Quote));

		return item;
	}

	private void openWriter() throws IOException {
		FileOutputStream outputStream = new FileOutputStream(discardDataLog_);
		writer_ = new BufferedWriter(new OutputStreamWriter(outputStream,
				codePage_));
		// Only for UTF-8, compared without regard to case, is U+FEFF written first as a byte order
		// mark.
		if (Default_Encoding.equalsIgnoreCase(codePage_)) {
			// byte order mark
			int bom = 65279;
			writer_.write(bom);
		}	
	}

	public void closeWriter() throws IOException {
		if (discardDataList_ != null && discardDataList_.size() > 0) {
			dumpDiscardRecord();
		}

		if (writer_ != null) {
			writer_.close();
		}
	}

	private void dumpDiscardRecord() throws IOException {
		if (!isHeaderDumped_)
			dumpHeader();

		for (int i = 0; i < discardDataList_.size(); i++) {
			EList record = (EList) discardDataList_.get(i);

			// A null or empty record ends writing for this flush.
			if (record == null || record.size() <= 0)
				break;
			boolean badRecord = false;
			// A record whose field count differs from the header's is still written quoted, but
			// its embedded quotes are not doubled.
			if (header_ != null && header_.size() != record.size()) {
				badRecord = true;
			}

			String recordLine = "";

			if (!badRecord) {
				recordLine = Double_Quote.concat(getItem(record, 0)).concat(
						Double_Quote);
			} else {
				recordLine = Double_Quote.concat((String) record.get(0))
						.concat(Double_Quote);
			}

			for (int j = 1; j < record.size(); j++) {
				if (!badRecord) {
					recordLine = recordLine.concat(delimiter_).concat(
							Double_Quote).concat(getItem(record, j)).concat(
							Double_Quote);
				} else {
					recordLine = recordLine.concat(delimiter_).concat(
							Double_Quote).concat((String) record.get(j))
							.concat(Double_Quote);
				}
			}

			writer_.write(recordLine);
			writer_.newLine();
		}

		// The buffer is emptied after writing, so the next flush does not repeat these records.
		discardDataList_.clear();
	}

	public long getDiscardDataLimit() {
		return discardDataLimit_;
	}

	public void setDiscardDataLimit(long discardDataLimit) {
		discardDataLimit_ = discardDataLimit;
	}

	public EList getHeader() {
		return header_;
	}

	public void setHeader(EList header) {
		header_ = header;
	}

	public boolean isHeaderDumped() {
		return isHeaderDumped_;
	}

	public void setHeaderDumped(boolean isHeaderDumped) {
		isHeaderDumped_ = isHeaderDumped;
	}

	public String getDiscardDataLogName() {
		return discardDataLog_;
	}

	public void setDiscardDataLogName(String discardDataLog) {
		discardDataLog_ = discardDataLog;
	}

	public String getDelimiter() {
		return delimiter_;
	}

	public void setDelimiter(String delimiter) {
		delimiter_ = delimiter;
	}
}
