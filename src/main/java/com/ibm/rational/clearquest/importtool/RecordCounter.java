/*
 * Counts records, history entries or attachments in a delimited text export that may be split
 * across numbered continuation files. getNextLine reads the base file, then moves on to the name
 * with _1, _2 and so on appended, until one does not exist. detectCodepage chooses the encoding
 * from a byte order mark. The reader and the file suffix live in fields that no method resets, so
 * any count reads from wherever earlier calls left off.
 */
package com.ibm.rational.clearquest.importtool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RecordCounter {
	
	private String filename_ = null;
	/**
	 * Suffix of the next continuation file to try; it starts at 1 and grows by one each time the
	 * current file runs out.
	 */
	private int fileSuffix_ = 1;
	private BufferedReader reader_ = null;
	/**
	 * Encoding used to read each file. It is set by the constructor, replaced whenever a byte
	 * order mark is found, and that replacement stays in force for later files.
	 */
	private String dbCodepage_ = null;
	private String recordDelimiter_ = ",";
	private String historyDelimiter_ = ",";
	private String attachmentDelimiter_ = ",";
	
	public RecordCounter(final String file, final String codepage) {
		filename_ = file;
		dbCodepage_ = codepage;
	}
	
	/**
	 * Counts lines that end a quoted record. A closing quote that is the last character on its
	 * line counts one, and one is subtracted at the end. A file of three lines, each ending in
	 * such a quote, returns 2. A line that does not start with a quote, or a closing quote
	 * followed by anything other than another quote or the delimiter, stops scanning that line.
	 */
	public long countRecord() {
		
		String line = getNextLine();
		// state 1 means inside quotes. It is not reset between lines, so a quoted value running
		// over several lines is counted once, on the line where its closing quote ends the line.
		int state = 0, length, i, count = 0;
		char c, next;
		while(line != null) {
			length = line.length();
			for(i = 0; i < length; i++) {
				c = line.charAt(i);
				if(state == 0){
					if('"' == c) {
						state = 1;
					} else {
						state = 0;
						break;
					}
				} else if(state == 1) {
					if('"' == c) {
						if(i == length - 1) {
							state = 0;
							count++;
						} else {
							next = line.charAt(i + 1);
							// A doubled quote is an escaped quote inside the value; its second
							// half is skipped and scanning stays in the quoted state.
							if('"' == next) i++;
							else if(recordDelimiter_.charAt(0) == next) {
								state = 0;
								i++;
							} else {
								state = 0;
								break;
							}
						}
					}
				}
			}
			line = getNextLine();
		} 
		return count - 1;
	}
	
	/**
	 * count history
	 * @return number of history
	 */
	public long countHistory(){
		String line = getNextLine(), lastdbid="", dbid;
		int count = 0;
		while(line != null) {
			dbid = getHistoryDBID(line);
			// Adjacent lines with the same DBID count as one entry, and lines with no readable
			// DBID are ignored. A header and rows for DBIDs 5, 5, 7 count 3, giving 2; rows 5, 7,
			// 5 count each change, so 5 is counted twice.
			if((0 >= dbid.length()) || (dbid.equals(lastdbid))) ;
			else {
				count++;
				lastdbid = dbid;
			}
			line = getNextLine();
		} 
		return count - 1;
	}
	
	/**
	 * count attachment
	 * @return number of attachment
	 */
	public long countAttachment(){
		String line = getNextLine(), lastdbid="", dbid;
		int count = 0;
		while(line != null) {
			dbid = getAttachmentDBID(line);
			// Same grouping as countHistory, but the DBID is cut at the attachment delimiter.
			if((0 >= dbid.length()) || (dbid.equals(lastdbid))) ;
			else {
				count++;
				lastdbid = dbid;
			}
			line = getNextLine();
		} 
		return count - 1;
	}
	
	private String getHistoryDBID(final String line){
		//DBID, index =  "value1,"
		int pos = line.indexOf(historyDelimiter_);
		// The first field with its enclosing quotes removed is returned: for "42", the delimiter
		// sits at index 4 and substring(1, 3) gives 42. A delimiter before index 3, including none
		// at all (-1), gives an empty string.
		if(pos < 3)return "";
		return line.substring(1, pos - 1);
	}
	
	private String getAttachmentDBID(final String line){
		//DBID, index =  "value1,"
		int pos = line.indexOf(attachmentDelimiter_);
		if(pos < 3)return "";
		return line.substring(1, pos - 1);
	}
	
	/**
	 * Returns the next line across the base file and its continuation files, or null at the end or
	 * on any open or read error. For a base file data.txt the files read are data.txt, data.txt_1,
	 * data.txt_2 and so on. Only the first line of each newly opened file is read here, so an
	 * empty continuation file ends the sequence.
	 */
	public String getNextLine(){
		String nextline = null, nextFile;
		File file;
		if(reader_ == null) {
			try {
				InputStreamReader reader = detectCodepage(filename_);
				reader_ = new BufferedReader(reader);
			}catch(Exception e) {
				return null;
			}
		}
		try {
			nextline = reader_.readLine();
		} catch(IOException e) {
			return null;
		}
		if(nextline == null) {
			try {
				reader_.close();
			} catch(IOException e) {
			}
			nextFile = filename_ + "_" + fileSuffix_;
			file = new File(nextFile);
			// The suffix is advanced before the existence check, so each continuation name is
			// tried once.
			fileSuffix_++;
			if(!file.exists())return null;
			try {
				InputStreamReader reader = detectCodepage(nextFile);
				reader_ = new BufferedReader(reader);
				nextline =  reader_.readLine();
			}catch(Exception e) {
				return null;
			}
			
		}
		return nextline;
	}
	
    /**
     * Reads up to four leading bytes. If they form a byte order mark, dbCodepage_ is set to the
     * matching encoding and the mark's length is kept in size. The file is then reopened and that
     * many bytes are skipped, so the mark is not decoded as text. With no mark the existing
     * dbCodepage_ is used; if it is null or unknown, or the file cannot be opened, null is
     * returned.
     */
    public InputStreamReader detectCodepage(final String filename) {
    	final int BOM_SIZE = 4;
        byte bom[] = new byte[BOM_SIZE];
        int size = 0;
        try {
	      FileInputStream inputStream = new FileInputStream(filename);                 
	      inputStream.read(bom, 0, bom.length);

	      // Analyze the Byte Order Mark (BOM) if one was present
	      if((-17) == bom[0] && (-69) == bom[1] &&(-65) == bom[2]) {
	         // UTF-8 codepage
	    	 dbCodepage_ = "UTF-8";
	     	 size = 3;
	      } else if((-2) == bom[0] && (-1) == bom[1]){
	         // UTF-16, big-endian
	    	 dbCodepage_ = "UTF-16BE";
	     	 size = 2;
	      } else if((-1) == bom[0] && (-2) == bom[1] && !(bom[2] == 0 && bom[3] == 0)){
	         // UTF-16, little-endian
	    	 dbCodepage_ = "UTF-16LE";
	     	 // The check above excludes two zero bytes after the mark, so the UTF-32LE case below,
	     	 // which shares its first two bytes, is not taken for UTF-16LE.
	     	 size = 2;
	      } else if(bom[0] == 0 &&  bom[1] == 0 && (-2) == bom[2] && (-1) == bom[3]) {
	         // UTF-32, big-endian
	    	 dbCodepage_ = "UTF-32BE";
	     	 size = 4;
	      } else if((-1) == bom[0] && (-2) == bom[1] && bom[2] == 0 && bom[3] == 0) {
	    	 // UTF-32, little-endian
	    	 dbCodepage_ = "UTF-32LE";
	     	 size = 4;
	      } else {
	         size = 0;
	      }
	      // The first stream is closed. The file is reopened so reading starts again at byte
	      // zero.
	      inputStream.close();
	      inputStream = new FileInputStream(filename);
	      // Discards exactly the mark's bytes so that decoding starts at the first character.
	      if(size > 0)inputStream.read(bom, 0, size);
	      return new InputStreamReader(inputStream, dbCodepage_);

        }catch(Exception e) {
          return null;
        }
     }

    /**
     * countRecord looks only at the first character of this delimiter.
     */
    public void setRecordDelimiter(final String recordDelimiter){
    	recordDelimiter_ = recordDelimiter;
    }
    
    public void setHistoryDelimiter(final String historyDelimiter){
    	historyDelimiter_ = historyDelimiter;
    }
    
    public void setAttachmentDelimiter(final String attachmentDelimiter){
    	attachmentDelimiter_ = attachmentDelimiter;
    }
}
