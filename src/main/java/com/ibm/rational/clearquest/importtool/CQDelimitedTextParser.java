package com.ibm.rational.clearquest.importtool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Reads a delimited text file whose header row holds double-quoted field names, then returns one
 * record per call, joining lines while a quoted field is still open and moving on to files named
 * <input>_1, <input>_2 and so on when the current file ends.
 */
public class CQDelimitedTextParser
{

	private String inputFilename_ = null;
	private int fileCount = 1;
	/**
	 * The code Page used for data input
	 * the code pages are UTF-8, UTF-16LE, UTF-16BE, UTF-32LE,
	 * UTF-32BE Set to NULL will use the default JVM code page
	 */
	private String streamCodePage_ = null;
	private String recordDelimiter_ = ",";
	private String targetDatabaseCodePage_ = null;
	private BufferedReader readBuffer_ = null;
	private static final char DOUBLE_QUOTE = '\"'; // the double quote character
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * The input header information
	 * Elements in this list are String
	 */
	private EList inputHeader_ = null;

	/**
	 * Get the name of the input file
	 * 
	 * @return The input file's full path.
	 */
	public String getInputFileName()
	{
		return inputFilename_;
	}
	
	/**
	 * Set the name of the input file
	 * 
	 * @param input The full path of input file.
	 */
	public void setInputFileName(String input)
	{
		inputFilename_ = input;
	}
	
	/**
	 * Get the input file codepage
	 * 
	 * @return the input file codePage
	 */
	public String getCodePage()
	{
		return streamCodePage_;
	}
	
	/**
	 * Set the input file codePage.
	 * 
	 * @param codePage The code page of input file.
	 */
	public void setCodePage(String codePage)
	{
		streamCodePage_ = codePage;
	}
	
	/**
	 * Get the field delimiter.
	 * 
	 * @return The field deliminator.
	 */
	public String getDelimiter()
	{
		return recordDelimiter_;
	}
	
	/**
	 * Set the delimiter used to distinguish the columns in field list file
	 * 
	 * @param delimiter The field delimiter.
	 */
	public void setDelimiter(String delimiter)
	{
		recordDelimiter_ = delimiter;
	}
	
	/**
	 * Used to open the source file for parsing.
	 * 
	 * @param input The full path of input file.
	 * @throws IOException
	 *             If open file failed.
	 */
	protected void openParserInput(String input) throws IOException
	{
		// Four bytes cover the longest byte order mark checked below; the pushback buffer has the
		// same size, so every byte read here can be pushed back.
		final int BOM_SIZE = 4;
		byte[] bom = new byte[BOM_SIZE];
		// A reader that is already open is kept, and a null path or an unreadable file leaves
		// readBuffer_ null, so callers that go on to readLine get a NullPointerException.
		if (input == null || readBuffer_ != null)
			return;

		File inputFile = new File(input);
		if (!inputFile.canRead())
			return;

		InputStream inputStream = new FileInputStream(input);
		PushbackInputStream backInputStream = new PushbackInputStream(
				inputStream, BOM_SIZE);
		int read = backInputStream.read(bom, 0, bom.length);
		int unread;

		// EF BB BF UTF-8
		if (((byte) 0xEF == bom[0]) && ((byte) 0xBB == bom[1])
				&& ((byte) 0xBF == bom[2]))
		{
			streamCodePage_ = "UTF-8";
			unread = read - 3;
		}
		// FE FF UTF-16, BE
		else if (((byte) 0xFE == bom[0]) && ((byte) 0xFF == bom[1]))
		{
			streamCodePage_ = "UTF-16BE";
			unread = read - 2;
		}
		// FF FE UTF-16, LE
		else if (((byte) 0xFF == bom[0]) && ((byte) 0xFE == bom[1])
				&& !((bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00)))
		{
			streamCodePage_ = "UTF-16LE";
			unread = read - 2;
		}
		// 00 00 FE FF UTF-32, BE
		else if ((bom[0] == (byte) 0x00) && (bom[1] == (byte) 0x00)
				&& (bom[2] == (byte) 0xFE) && (bom[3] == (byte) 0xFF))
		{
			streamCodePage_ = "UTF-32BE";
			unread = read - 4;
		}
		// FF FE 00 00 UTF-32, LE
		else if (((byte) 0xFF == bom[0]) && ((byte) 0xFE == bom[1])
				&& (bom[2] == (byte) 0x00) && (bom[3] == (byte) 0x00))
		{
			streamCodePage_ = "UTF-32LE";
			unread = read - 4;
		}
		else
		{
			// Without a byte order mark the target database code page wins over any code page set
			// earlier; if both are null the JVM default charset is used.
			if(targetDatabaseCodePage_ != null)
				streamCodePage_ = targetDatabaseCodePage_;
			unread = read;
		}

		// Only the bytes after the mark are pushed back, so the mark is skipped. For a UTF-8 file
		// with 4 bytes read, unread is 1 and bom[3] is returned to the stream.
		if (unread > 0)
		{
			backInputStream.unread(bom, (read - unread), unread);
		}
		else if (-1 > unread)
		{
			backInputStream.unread(bom, 0, 0);
		}

		if(streamCodePage_ == null)
		{
			readBuffer_ = new BufferedReader(new InputStreamReader(
					backInputStream));
		}
		else
		{
			readBuffer_ = new BufferedReader(new InputStreamReader(
					backInputStream, streamCodePage_));
		}
		
	}
	
	/**
	 * Close the parsing of source file.
	 * 
	 * @throws IOException
	 *             If close file failed.
	 */
	public void closeParserInput() throws IOException
	{
		if (readBuffer_ != null)
		{
			readBuffer_.close();
			readBuffer_ = null;
		}
	}
	
	/**
	 * Read the first row (the field list) from the source file
	 * 
	 * @return the EList which refer to the field titles in source file.
	 *         elements in the returned List are String
	 * @throws IOException
	 *             If read source file's first row failed.
	 * @throws FormatException 
	 * 			   If the source file is broken.		      
	 */
	public EList readInputHeader() throws IOException, FormatException
	{
		// The header is parsed only once; later calls return the cached list even if the file name
		// or delimiter has changed.
		if (inputHeader_ == null)
		{

			// Reopening restarts from the first line, so record reads that were in progress are
			// lost.
			if (readBuffer_ != null)
			{
				closeParserInput();
			}
			openParserInput(inputFilename_);
			String headerLine = readBuffer_.readLine();
			if (headerLine == null)
			{
				throw new FormatException("record header broken");
			}
			
			
			inputHeader_ = new BasicEList();
			
			String pattern = recordDelimiter_;
			
			// String.split takes a regular expression, and a bare "|" would split between every
			// character, so it is escaped.
			if("|".endsWith(recordDelimiter_))
			{
				pattern = "\\|";
			}
			
			String[] headers = headerLine.split(pattern);
			
			// A single column usually means the delimiter does not match the file, so it is
			// accepted only as one quoted name of at least three characters with no inner quote.
			if(headers.length == 1)
			{
				String header = headers[0];
				if (header.length() <= 2 || !header.startsWith("\"")
					|| !header.endsWith("\""))
				{
						
					throw new FormatException("Wrong delimiter");
				}
					
				header = header.substring(1, header.length() - 1);
	
				if (header.indexOf('\"') != -1)
				{
					throw new FormatException("Wrong delimiter");
				}

			}
			
			// Every header name must be wrapped in double quotes and may hold no further quote;
			// the quotes are stripped before storing.
			for (int i = 0; i < headers.length; i++)
			{
				String header = headers[i];
				

				if (!header.startsWith("\"") || !header.endsWith("\""))
				{
					throw new FormatException("record header broken");
				}

				header = header.substring(1, header.length() - 1);

				if (header.indexOf('\"') != -1)
				{
					throw new FormatException("record header broken");
				}
				
				inputHeader_.add(header);
			}
		}
		
		return inputHeader_;
	}

	/**
	 * Read the next record (the field values) of source file
	 * 
	 * @return The EList referred the field values in source file, Return NULL
	 *         when to the end of file. Elements in the returned list are
	 *         String. Return the list that elements number is less than source
	 *         field number when no available data in file
	 * @throws IOException
	 *             If read the source file's line failed.
	 */
	public EList readNextRecord() throws IOException
	{
		EList result = new BasicEList(1);

		String currentRow = readNextLine();

		if (currentRow == null)
		{
			return null;
		}

		String nextline;
		
		// an odd number of quotes means a quoted field continues on the next line
		for(int count = countQuote(currentRow); 
				count % 2 == 1 ; 
				count += countQuote(nextline))
		{
			nextline = readNextLine();
			
			if(nextline == null)
				break;
			
			currentRow = currentRow.concat(LINE_SEPARATOR).concat(nextline);
		}
		
		int i = 0;

		// Quoted fields end at a quote followed by the first delimiter character or by the end of
		// the row; i += 2 skips the quote and the delimiter.
		while (currentRow.length() > i)
		{
			char c = currentRow.charAt(i);
			if (DOUBLE_QUOTE == c)
			{
				i++;
				StringBuilder field = new StringBuilder();
				
				boolean fieldEnd = false;
				
				while(!fieldEnd && (currentRow.length() > i))
				{
					c = currentRow.charAt(i);
					
					// Only the first character of the delimiter is compared, so multi-character
					// delimiters are not fully supported here.
					if(DOUBLE_QUOTE == c && 
						((currentRow.length() - 1 == i) ||
						(recordDelimiter_.charAt(0) == currentRow.charAt(i+1))	
						))
					{
						fieldEnd = true;
						result.add(field.toString());
						
						i += 2;					
						
					}
					else if(DOUBLE_QUOTE == c && 
							DOUBLE_QUOTE == currentRow.charAt(i + 1))
					{
						//this is the flag for one double quote
						field.append(DOUBLE_QUOTE);
						i += 2;
					}
					else
					{
						field.append(c);
						i++;
					}			
					
				}
				
				
			}
			else
			{
				String field = "";
				while (currentRow.length() > i)
				{
					field = field.concat(Character.toString(currentRow
							.charAt(i++)));
				}
				
				result.add(field);

				break;

			}
		}

		return result;

	}

	/**
	 * Counts every double quote in str, including doubled escape quotes, which add two and keep
	 * the parity.
	 */
	public int countQuote(String str)
	{
		int count = 0;
		int index = 0;

		while ((index = str.indexOf('\"', index)) != -1)
		{
			count++;
			index++;
		}
		
		return count;
	}
	
	/**
	 * Read a line from the source file
	 * 
	 * @return the string in the current row which refer to the field values in
	 *         source file.
	 * @throws IOException
	 */
	public String readNextLine() throws IOException
	{

		String currentRow;

		if (readBuffer_ == null)
		{
			openParserInput(inputFilename_);
		}

		currentRow = readBuffer_.readLine();

		// At end of file the next numbered file is tried; fileCount only grows, so each suffix is
		// tried once per parser.
		if (currentRow == null)
		{
			// continue with the next split file, named <input>_<n>
			String extraFile = String.valueOf(inputFilename_).concat("_")
					.concat(Integer.toString(fileCount));
			fileCount++;

			File multiFile = new File(extraFile);
			if (multiFile.exists() && multiFile.canRead())
			{
				// The next file is opened with the same code page detection, so each split file
				// may carry its own byte order mark.
				closeParserInput();
				openParserInput(extraFile);
				currentRow = readBuffer_.readLine();
			}
			else
			{
				return null;
			}
		}
		return currentRow;
	}

    /**
     * Get the CodePage used to connect database.
     * 
     * @return The target database code page.  
     */
	public String getTargetDatabaseCodePage()
	{
		return targetDatabaseCodePage_;
	}
	
    /**
     * Set the target database code page.
     * 
     * @param targetDatabaseCodePage the target database code page. 
     */
	public void setTargetDatabaseCodePage(String targetDatabaseCodePage)
	{
		targetDatabaseCodePage_ = targetDatabaseCodePage;
	}
}
