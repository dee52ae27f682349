// Stand-in for the app's back-end server and its OTP SMS gateway, which can't be had here: written
// from the app's own requests. It loads data.json at each start, keeps it in memory, and computes
// every answer from it; the SMS it would send (the OTP and "send again") are printed on its output.
// Started as: node stubs/server/server.js [port]   (127.0.0.1, port 8099 by default)
//
// POST /Service.svc/InsertImageData takes a JSON object of strings; its PostTypeId says what to do:
//    9  VehicleIDs ("5,9") go to the dump yard DisputeId
//   11  VehicleId gets VehicleNo, VehicleTypeId and PaneltyType
//   12  attendance of UserId at JunctionId in ShiftId (Latitude, Longitude), once a day
//   13  a towed ("2") or locked ("1") vehicle: UserId, VehicleNo, VehicleTypeId, PaneltyType, Image1
//   14  payment of VehicleId's fine with PaymentTypeId
//   15  a spot challan of UserId: VehicleNo, OwnerName, OwnerContactNo, DriverAddress,
//       ViolationTypeId, Amount, PaymentTypeId (3 is an e-challan, paid later)
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const PAYMENT_TYPES = { 1: 'Cash', 2: 'Online / QR UPI', 3: 'E-Challan', 6: 'Card Payment' };

const pad = (n) => String(n).padStart(2, '0');
const format = (d) => `${pad(d.getDate())}/${pad(d.getMonth() + 1)}/${d.getFullYear()}`;
const today = () => format(new Date());
// dd/MM/yyyy -> yyyyMMdd, so that dates compare as numbers
const dayNumber = (s) => {
  const m = /^(\d{1,2})\/(\d{1,2})\/(\d{4})$/.exec(s || '');
  return m ? Number(m[3]) * 10000 + Number(m[2]) * 100 + Number(m[1]) : NaN;
};

// Seed records give their date as days before the server's start.
for (const v of data.vehicles) {
  if (v.DaysAgo !== undefined) {
    v.TransactionDate = format(new Date(Date.now() - v.DaysAgo * 86400000));
    delete v.DaysAgo;
  }
}

const employee = (id) => data.employees.find((e) => e.EmployeeId === id);
const vehicle = (id) => data.vehicles.find((v) => v.VehicleId === id);
const yard = (id) => data.dumpyards.find((y) => y.DumpYardId === id);
const failure = (why) => ({ Success: 'false', Headers: why });
const result = (ok, message) => ({ InsertImageDataResult: { Success: ok ? '1' : '0', Exception: message } });
const contains = (value, part) => String(value || '').toUpperCase().includes(String(part || '').toUpperCase());

const EMPLOYEE_KEYS = ['EmployeeId', 'BuckleNo', 'EmployeeName', 'ContactNo', 'PoliceStationId', 'PoliceStationName',
  'DivisionId', 'DivisionName', 'ZoneId', 'ZoneName', 'SectorId', 'SectorName', 'DesignationId', 'DesginationName'];
const VEHICLE_KEYS = ['VehicleId', 'VehicleNo', 'VehicleTypeId', 'LicenceNo', 'OwnerName', 'OwnerContactNo', 'IfNotOwner',
  'DriverName', 'DriverAddress', 'ViolationTypeId', 'Amount', 'Image1', 'Image2', 'Image3', 'Image4', 'Comment1',
  'Comment2', 'Comment3', 'IsActive', 'IsPayment', 'BharatpeTransactionId', 'paymentTxnId', 'PaymentTypeId',
  'TransactionDate', 'UpiString', 'QRImage', 'BankReferenceNo', 'DisputeImage', 'DisputeId', 'DumpyardId',
  'CategoryId', 'PenaltyType', 'Print'];

// The employee's keys that the lists carry; what the data lacks is "".
function employeeFields(e) {
  const r = {};
  for (const k of EMPLOYEE_KEYS) r[k] = (e || {})[k] || '';
  return r;
}

// One vehicle or challan with every key that a list of the app reads; what the data lacks is "".
function record(v) {
  const r = employeeFields(employee(v.EmployeeId));
  for (const k of VEHICLE_KEYS) r[k] = v[k] || '';
  const type = data.vehicle_types.find((t) => t.VehicleTypeId === v.VehicleTypeId) || {};
  const y = yard(v.DumpyardId) || {};
  return Object.assign(r, {
    EmployeeId: v.EmployeeId || '',
    VehicleTypeName: type.VehicleTypeName || '',
    PaneltyType: r.PenaltyType,
    PaymentType: PAYMENT_TYPES[v.PaymentTypeId] || '',
    PaymentStatus: v.IsPayment === 'true' ? 'Paid' : 'Unpaid',
    DumpYardName: y.DumpYardName || '',
    Latitude: v.Latitude || y.Latitude || '',
    Longitude: v.Longitude || y.Longitude || '',
  });
}

const list = (records, why) => (records.length ? { Success: 'true', content: records } : failure(why));

const GET = {
  '/api/apiLogin/GetLoginMaster': (q) => {
    const e = data.employees.find((x) => x.ContactNo === q.get('ContactNo'));
    if (!e) return { Success: '0', Headers: 'This mobile number is not registered.' };
    const content = {};
    for (const k of ['EmployeeId', 'SectorId', 'ZoneId', 'DivisionId', 'ContactNo', 'PoliceStationId', 'EmployeeName',
      'DivisionName', 'RoleId', 'BuckleNo']) content[k] = e[k] || '';
    return { Success: '1', content };
  },
  '/api/apiDashboardMaster/GetDashboardDetails': (q, host) => {
    const e = employee(q.get('EmployeeId'));
    if (!e) return { Success: 'false', content: 'No such employee.' };
    const rights = {};
    for (const k of ['IsAttendance', 'IsActive', 'IsPaymentCollection', 'IsTowing', 'IsVehicleSearch', 'IsViolation']) {
      rights[k] = e[k] || 'false';
    }
    const answer = { Success: 'true', content: [rights] };
    for (let i = 1; i <= 4; i++) answer['Image' + i] = `http://${host}/banner/${i}.png`;
    return answer;
  },
  '/api/apiAttendanceMaster/GetAttendance': (q) => {
    const e = data.employees.find((x) => x.BuckleNo === q.get('buckleno'));
    const rows = e ? data.allocations.filter((a) => a.EmployeeId === e.EmployeeId) : [];
    return list(rows.map((a) => {
      const r = employeeFields(e);
      for (const k of ['AllocationId', 'FromDate', 'JunctionId', 'JunctionName', 'LocationName', 'Latitude', 'Longitude',
        'ShiftId', 'ShiftName', 'From_To']) r[k] = a[k] || '';
      return r;
    }), 'No allocation found for this buckle number.');
  },
  '/api/apiDumpyardMaster/GetDumpYard': () => list(data.dumpyards.map((y) => ({ DumpYardId: y.DumpYardId,
    DumpYardName: y.DumpYardName })), 'No dump yard found.'),
  '/api/apiDumpyardVehicleMaster/GetDumpYardVehicle': (q) => list(data.vehicles.filter((v) => v.IsPayment !== 'true'
    && v.DumpyardId && v.DumpyardId === q.get('DumpyardId') && contains(v.VehicleNo, q.get('VehicleNumber')))
    .map(record), 'No vehicle at this dump yard.'),
  '/api/apiEmployeeWiseDetails/GetEmployeeWiseChalan': (q) => {
    const from = dayNumber(q.get('FromDate'));
    const to = dayNumber(q.get('ToDate'));
    const category = q.get('CategoryId') || '1';
    return list(data.vehicles.filter((v) => v.EmployeeId === q.get('EmployeeId') && v.CategoryId === category
      && v.PaymentTypeId === q.get('PaymentTypeId')
      && dayNumber(v.TransactionDate) >= from && dayNumber(v.TransactionDate) <= to).map(record),
    'No challan found for these dates.');
  },
  '/api/apiSendSMSAgain/SendMessage': (q) => {
    const v = vehicle(q.get('VehicleID'));
    if (!v) return failure('No such challan.');
    if (!v.OwnerContactNo) return failure('This challan has no mobile number.');
    const sms = `Challan for vehicle ${v.VehicleNo}: amount ${v.Amount}, ${v.IsPayment === 'true' ? 'paid' : 'unpaid'}.`;
    console.log(`SMS to ${v.OwnerContactNo}: ${sms}`);
    return { Success: 'true', content: `SMS sent to ${v.OwnerContactNo}: ${sms}` };
  },
  '/WebAPI/GetVehicle': (q) => {
    const field = [null, 'Vehicle_no', 'Name', 'S_Address', 'Make_of_Vehicle', 'Vehicle_model', 'Engine_no', 'Vin_no',
      'Color'][Number(q.get('id'))];
    return field ? data.registry.filter((r) => contains(r[field], q.get('number'))) : [];
  },
  '/api/v5/otp': (q) => {
    const code = JSON.parse(q.get('extra_param') || '{}').OTP;
    console.log(`OTP ${code} to ${q.get('mobile')}`);
    return { type: 'success' };
  },
};

// The crane's lists: the employee's unpaid tow and lock vehicles not yet at a dump yard.
function crane(penaltyType) {
  return (q) => list(data.vehicles.filter((v) => v.CategoryId === '2' && v.IsPayment !== 'true' && !v.DumpyardId
    && v.PenaltyType === penaltyType && v.EmployeeId === q.get('EmployeeID') && contains(v.VehicleNo, q.get('VehicleNo')))
    .map((v) => ({ VehicleId: v.VehicleId, VehicleNo: v.VehicleNo, VehicleTypeId: v.VehicleTypeId,
      PenaltyType: v.PenaltyType, Amount: v.Amount })), 'No vehicle found.');
}
GET['/api/apiLockOfCraneMaster/GetVehicleOfCraine'] = crane('1');
GET['/api/apiVehicleOfCraneMaster/GetVehicleOfCraine'] = crane('2');

function addVehicle(fields) {
  const id = String(Math.max(0, ...data.vehicles.map((v) => Number(v.VehicleId))) + 1);
  data.vehicles.push(Object.assign({ VehicleId: id, IsActive: 'true' }, fields));
  return id;
}

const POST = {
  9: (b) => {
    const y = yard(b.DisputeId);
    const vehicles = String(b.VehicleIDs || '').split(',').map(vehicle);
    if (!y || !vehicles.length || vehicles.includes(undefined)) return result(false, 'No such dump yard or vehicle.');
    for (const v of vehicles) Object.assign(v, { DumpyardId: y.DumpYardId, DisputeId: y.DumpYardId });
    return result(true, `${vehicles.length} vehicle(s) sent to ${y.DumpYardName}.`);
  },
  11: (b) => {
    const v = vehicle(b.VehicleId);
    if (!v || !b.VehicleNo) return result(false, 'No such vehicle.');
    Object.assign(v, { VehicleNo: b.VehicleNo, VehicleTypeId: b.VehicleTypeId, PenaltyType: b.PaneltyType });
    return result(true, `Vehicle ${b.VehicleNo} updated.`);
  },
  12: (b) => {
    if (!employee(b.UserId)) return result(false, 'No such employee.');
    const mark = { UserId: b.UserId, JunctionId: b.JunctionId, ShiftId: b.ShiftId, Date: today() };
    if (data.attendance.some((a) => ['UserId', 'JunctionId', 'ShiftId', 'Date'].every((k) => a[k] === mark[k]))) {
      return result(false, 'Attendance is already marked for this allocation today.');
    }
    data.attendance.push(Object.assign(mark, { Latitude: b.Latitude, Longitude: b.Longitude }));
    return result(true, 'Attendance marked.');
  },
  13: (b) => {
    const type = data.vehicle_types.find((t) => t.VehicleTypeId === b.VehicleTypeId);
    if (!employee(b.UserId) || !type || !b.VehicleNo || !['1', '2'].includes(b.PaneltyType)) {
      return result(false, 'Vehicle number, type and lock or tow are needed.');
    }
    addVehicle({ VehicleNo: b.VehicleNo, VehicleTypeId: b.VehicleTypeId, PenaltyType: b.PaneltyType, CategoryId: '2',
      EmployeeId: b.UserId, Amount: type.Fine, IsPayment: 'false', Image1: b.Image1 });
    return result(true, `Vehicle ${b.VehicleNo} added to the ${b.PaneltyType === '1' ? 'lock' : 'tow'} list.`);
  },
  14: (b) => {
    const v = vehicle(b.VehicleId);
    if (!v || v.IsPayment === 'true' || !PAYMENT_TYPES[b.PaymentTypeId]) return result(false, 'No unpaid fine for this vehicle.');
    Object.assign(v, { IsPayment: 'true', PaymentTypeId: b.PaymentTypeId, TransactionDate: today() });
    return result(true, `Payment of ${v.Amount} for ${v.VehicleNo} recorded.`);
  },
  15: (b) => {
    if (!employee(b.UserId) || !b.VehicleNo || !b.Amount || !['1', '2', '3'].includes(b.PaymentTypeId)) {
      return result(false, 'Vehicle number, amount and payment type are needed.');
    }
    const id = addVehicle({ VehicleNo: b.VehicleNo, OwnerName: b.OwnerName, OwnerContactNo: b.OwnerContactNo,
      DriverAddress: b.DriverAddress, ViolationTypeId: b.ViolationTypeId, Amount: b.Amount, CategoryId: '1',
      EmployeeId: b.UserId, PaymentTypeId: b.PaymentTypeId, IsPayment: b.PaymentTypeId === '3' ? 'false' : 'true',
      TransactionDate: today() });
    return result(true, `Challan ${id} saved for ${b.VehicleNo}.`);
  },
};

function send(res, status, body, type) {
  res.writeHead(status, { 'Content-Type': type || 'application/json' });
  res.end(type ? body : JSON.stringify(body));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const banner = /^\/banner\/[1-4]\.png$/.test(url.pathname) && path.join(__dirname, url.pathname);
  if (req.method === 'GET' && banner) return send(res, 200, fs.readFileSync(banner), 'image/png');
  if (req.method === 'GET' && GET[url.pathname]) {
    try {
      return send(res, 200, GET[url.pathname](url.searchParams, req.headers.host));
    } catch (e) {
      return send(res, 400, failure(e.message));
    }
  }
  if (req.method !== 'POST' || url.pathname !== '/Service.svc/InsertImageData') return send(res, 404, { error: 'not found' });
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    let b;
    try { b = JSON.parse(body); } catch (e) { return send(res, 400, result(false, 'The body is not JSON.')); }
    const handler = POST[b.PostTypeId];
    send(res, 200, handler ? handler(b) : result(false, `Unknown PostTypeId ${b.PostTypeId}.`));
  });
});

server.listen(Number(process.argv[2]) || 8099, '127.0.0.1', () => {
  console.log(`listening on 127.0.0.1:${server.address().port}`);
});
